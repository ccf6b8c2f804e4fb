/*
 * Stand-in for the ventilator, a Bluetooth serial (SPP) device that is not rebuilt here. It plays
 * the device on Robolectric's Bluetooth shadows, for the start command and the tests.
 */
package ventilator;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A paired device with a name and an address that streams given frames into the socket the app
 * opened to it.
 */
public class Ventilator {
    public static final String NAME = "Ventilador";
    public static final String ADDRESS = "00:11:22:33:44:55";

    private final BluetoothDevice device;

    /** Turns the adapter on and pairs the ventilator with it. */
    public Ventilator() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    /** The socket the app opens to the device (Robolectric hands every caller the same one). */
    public BluetoothSocket socket() throws IOException {
        return device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /**
     * Writes each frame, and a line break, into the app's end of the link. The calling thread
     * must stay alive while the app reads: a pipe whose writer has ended breaks.
     */
    public void stream(List<String> frames) throws IOException {
        OutputStream out = shadowOf(socket()).getInputStreamFeeder();
        for (String frame : frames) {
            out.write((frame + "\n").getBytes(StandardCharsets.US_ASCII));
        }
        out.flush();
    }

    /** Streams a file, one frame a line. */
    public void stream(Path file) throws IOException {
        stream(Files.readAllLines(file, StandardCharsets.US_ASCII));
    }

    /** Switches the device off: the app's read ends and the link is lost. */
    public void switchOff() throws IOException {
        shadowOf(socket()).getInputStreamFeeder().close();
    }
}
