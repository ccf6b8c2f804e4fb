/*
 * Tests the link to a paired ventilator stub through MainActivity and its service, covering a
 * successful connect with frames reaching the HUD, a refused connect, a lost link and shutdown.
 * JUnit builds a new instance for each test, so every test gets a fresh ventilator and activity.
 * Service states are read as numbers: 2 while connecting, 3 connected, 1 after a failure and 0
 * after destroy.
 */
package io.dralavan.herlamvm;

import static io.dralavan.herlamvm.TestSupport.pickVentilator;
import static io.dralavan.herlamvm.TestSupport.service;
import static io.dralavan.herlamvm.TestSupport.shows;
import static io.dralavan.herlamvm.TestSupport.text;
import static io.dralavan.herlamvm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Collections;

import ventilator.Ventilator;

@RunWith(RobolectricTestRunner.class)
public class TransmissionTest {

    /**
     * Must be built before the controller below, so the adapter is on and paired when the activity
     * starts.
     */
    private final Ventilator ventilator = new Ventilator();
    private final ActivityController<MainActivity> controller = TestSupport.startMain();
    private final MainActivity activity = controller.get();

    @Test
    public void connectsToThePickedDeviceAndItsFramesReachTheHud() throws Exception {
        // Holds connect() back so the connecting state and its progress dialog can be seen before
        // unblockConnect.
        shadowOf(ventilator.socket()).blockConnect();
        pickVentilator(activity);
        waitFor(() -> ShadowProgressDialog.getLatestDialog() != null);
        ProgressDialog progress = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(2, service(activity).getState());
        assertEquals(activity.getString(R.string.conecting_to_device), shadowOf(progress).getMessage().toString());

        shadowOf(ventilator.socket()).unblockConnect();
        // The device's name shows first, then the connected state takes its place.
        waitFor(() -> shows(activity, activity.getString(R.string.connected_to) + Ventilator.NAME));
        waitFor(() -> shows(activity, activity.getString(R.string.connected_to_device)));
        assertEquals(3, service(activity).getState());
        assertFalse(progress.isShowing());

        // The frame goes through the socket and service rather than TestSupport.receive, so it
        // tests the whole read path.
        ventilator.stream(Collections.singletonList(TestSupport.FRAME));
        waitFor(() -> "015".equals(text(activity, R.id.frequency_value)));
    }

    @Test
    public void aFailedConnectionShowsItsMessageAndListensAgain() throws Exception {
        // A closed socket refuses to connect.
        ventilator.socket().close();
        pickVentilator(activity);

        assertAlert(R.string.bt_connection_failed);
    }

    @Test
    public void aLostLinkShowsItsMessageAndListensAgain() throws Exception {
        pickVentilator(activity);
        // Waits until connected, so closing the feed counts as a lost link rather than a failed
        // connect.
        waitFor(() -> service(activity).getState() == 3);

        // Closing the feed ends the app's read.
        ventilator.switchOff();
        assertAlert(R.string.bt_connection_lost);
    }

    @Test
    public void onDestroyStopsTheService() {
        // Runs the rest of the lifecycle; destroy must leave the service at state 0.
        controller.pause().stop().destroy();

        assertEquals(0, service(activity).getState());
    }

    /**
     * Polls until the latest alert is showing with this exact message, then checks that the
     * service went back to state 1.
     */
    private void assertAlert(int messageId) throws InterruptedException {
        waitFor(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return alert != null && alert.isShowing()
                    && activity.getString(messageId).equals(shadowOf(alert).getMessage().toString());
        });
        assertEquals(1, service(activity).getState());
    }
}
