/*
 * Robolectric tests of the configuration screens. They cover the five-item list on a tablet, where
 * a pick swaps the detail pane, and on a phone, where a pick starts ConfigurationDeatail. They
 * also cover the phone menu pages, the Bluetooth screen's paired and discovered lists with the
 * address it returns, and the range check on the X axis setting. The helpers click list rows, read
 * the class of the fragment in a container, open a detail screen for one menu item, and send
 * discovery broadcasts, idling the main looper after each so that posted work has finished before
 * the asserts.
 */
package io.dralavan.herlamvm;

import static io.dralavan.herlamvm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.dralavan.herlamvm.model.BTDevice;
import io.dralavan.herlamvm.model.NavigationMenuItem;
import ventilator.Ventilator;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * The row view is built from the adapter, because an unlaid list has no child views to click.
     * Idling the main looper runs the fragment transactions, toasts and started activities posted
     * by the click.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the class of whatever fragment currently sits in the container; with an empty
     * container findFragmentById returns null and this throws.
     */
    private static Class<?> detail(AppCompatActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId).getClass();
    }

    private static ListView configItems(AppCompatActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_config_items)).getListView();
    }

    /**
     * Builds the detail activity the way the phone list does, with the picked NavigationMenuItem
     * under the "item" extra.
     */
    private static ConfigurationDeatail openDetail(int item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigurationDeatail.class)
                .putExtra("item", NavigationMenuItem.getItems().get(item));
        return Robolectric.buildActivity(ConfigurationDeatail.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = TestSupport.TABLET)
    public void theTabletListShowsTheFiveItemsAndAPickOpensItsPane() {
        new Ventilator();
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        ListView list = configItems(activity);
        assertEquals(5, list.getAdapter().getCount());

        // The indexes follow NavigationMenuItem.getItems(): 1 is Bluetooth, 0 is the general
        // setting, and 4 is terms and conditions, which shows in the generic detail fragment.
        click(list, 1);
        assertEquals(BluetoothFragment.class, detail(activity, R.id.flDetailContainer));
        click(list, 0);
        assertEquals(GeneralConfigItemDetailFragment.class, detail(activity, R.id.flDetailContainer));
        click(list, 4);
        assertEquals(ConfigItemDetailFragment.class, detail(activity, R.id.flDetailContainer));
        assertEquals("Términos y Condiciones", text(activity, R.id.tvTitle));
    }

    @Test
    public void aPickOnAPhoneSizeScreenOpensTheDetailScreen() {
        // With no qualifier the default screen is phone sized, so a pick starts a new activity
        // instead of filling a pane.
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        click(configItems(activity), 2);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigurationDeatail.class.getName(), next.getComponent().getClassName());
        ConfigurationDeatail detail = Robolectric.buildActivity(ConfigurationDeatail.class, next).setup().get();
        assertEquals(ConfigItemDetailFragment.class, detail(detail, R.id.flPhoneDetailContainer));
        assertEquals("Acerca", text(detail, R.id.tvTitle));
        // Navigating up finishes the detail activity instead of starting the list again.
        detail.onSupportNavigateUp();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void thePhoneMenuOpensEachPageAndDiscovers() {
        new Ventilator();
        PhoneConfigurationActivity activity = Robolectric.buildActivity(PhoneConfigurationActivity.class).setup().get();
        assertEquals("Bluetooth", text(activity, R.id.tvTitle));

        // The three arrays are matched by index: menu item, expected title, and a phrase from its
        // body.
        int[] items = {R.id.action_about, R.id.action_help, R.id.action_terms_and_conditions};
        String[] titles = {"Acerca", "Ayuda", "Términos y Condiciones"};
        String[] bodies = {"2 .Información de Contacto:", "1.2 Abreviaturas:", "UTILIZACIÓN DE LA APP POR EL USUARIO"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], text(activity, R.id.tvTitle));
            assertTrue(text(activity, R.id.tvBody).contains(bodies[i]));
            // The body must have its HTML rendered, so no raw bold tag may reach the text.
            assertFalse(text(activity, R.id.tvBody).contains("<b>"));
        }

        shadowOf(activity).clickMenuItem(R.id.action_bluetooth);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bluetooth", text(activity, R.id.tvTitle));
        shadowOf(activity).clickMenuItem(R.id.action_discover);
        // The discover action starts adapter discovery and announces it with a toast, while the
        // activity stays open.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals(activity.getString(R.string.label_discovering_devices), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBluetoothScreenListsPairedAndFoundDevicesAndReturnsAPick() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Before any Ventilator is built, the paired list shows a single placeholder named "Sin
        // datos" instead of being empty.
        ListView none = openDetail(1).findViewById(R.id.lv_bounded_devices);
        assertEquals("Sin datos", ((BTDevice) none.getAdapter().getItem(0)).getName());

        new Ventilator();
        ConfigurationDeatail activity = openDetail(1);
        assertEquals(BluetoothAdapter.getDefaultAdapter().getName(), text(activity, R.id.bt_device_name));
        ListView paired = activity.findViewById(R.id.lv_bounded_devices);
        ListView found = activity.findViewById(R.id.lv_new_devices);
        assertEquals(Ventilator.NAME, ((BTDevice) paired.getAdapter().getItem(0)).getName());

        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(activity).clickMenuItem(R.id.action_discover);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.config_available_progressBar).getVisibility());
        discover(activity, BluetoothDevice.ACTION_FOUND, other);
        // The ventilator is already paired, so finding it again must not add it to the new-devices
        // list; only the other address remains, giving a count of 1.
        discover(activity, BluetoothDevice.ACTION_FOUND, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Ventilator.ADDRESS));
        discover(activity, BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        assertEquals(View.GONE, activity.findViewById(R.id.config_available_progressBar).getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("AA:BB:CC:DD:EE:FF", ((BTDevice) found.getAdapter().getItem(0)).getAddress());

        // A second discovery that finds nothing replaces the list with one empty placeholder;
        // clicking it only toasts and does not return a result.
        shadowOf(activity).clickMenuItem(R.id.action_discover);
        discover(activity, BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        assertTrue(((BTDevice) found.getAdapter().getItem(0)).isEmpty());
        click(found, 0);
        assertEquals(activity.getString(R.string.bt_not_available_device), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Clicking a paired device finishes the screen with RESULT_OK and puts its address under
        // EXTRA_DEVICE_ADDRESS for the caller.
        click(paired, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Ventilator.ADDRESS, shadowOf(activity).getResultIntent().getStringExtra(BluetoothFragment.EXTRA_DEVICE_ADDRESS));
    }

    /**
     * A null device still goes into the extra, which the finished-discovery broadcast does not
     * read.
     */
    private static void discover(Activity activity, String action, BluetoothDevice device) {
        activity.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGeneralSettingStoresOnlyAnXAxisFrom100To1000() {
        // The field starts at 300 while nothing is stored.
        EditText field = openDetail(0).findViewById(R.id.max_x_axis);
        assertEquals("300", field.getText().toString());

        field.setText("250");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Actualizado 250", ShadowToast.getTextOfLatestToast());
        // The accepted value lands in the "herlam" preferences under X_AXIS, which the graph views
        // read.
        assertEquals(250, RuntimeEnvironment.getApplication().getSharedPreferences("herlam", Context.MODE_PRIVATE).getInt("X_AXIS", 0));

        // "50" is a number below the range in the test's name and "abc" is not a number; each gets
        // the out-of-range toast and the field returns to the last stored 250.
        for (String wrong : new String[]{"50", "abc"}) {
            field.setText(wrong);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("Valor fuera de rango", ShadowToast.getTextOfLatestToast());
            assertEquals("250", field.getText().toString());
        }
    }
}
