/*
 * Checks how MainActivity starts under Robolectric: which fragments it shows on a phone and on a
 * tablet, whether it asks for permissions and for Bluetooth, and what it shows when either is
 * refused or there is no adapter. It also checks where the configuration item leads and what the
 * screenshot button writes. Each test builds its own Bluetooth state before starting the activity,
 * because the activity reads that state while it is created.
 */
package io.dralavan.herlamvm;

import static io.dralavan.herlamvm.TestSupport.shows;
import static io.dralavan.herlamvm.TestSupport.startMain;
import static io.dralavan.herlamvm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ventilator.Ventilator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void phoneStartsWithHudOnlyAndStartsTheService() {
        // Turns the shadow Bluetooth adapter on and pairs a device, so startup goes straight to
        // starting the service instead of asking to enable Bluetooth.
        new Ventilator();
        // startMain grants every permission first, so no permission request runs during startup.
        MainActivity activity = startMain().get();

        assertEquals("Monitor de Ventilación", activity.getSupportActionBar().getTitle());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_configuration));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_hud) instanceof HUDFragment);
        assertNull(activity.findViewById(R.id.fragment_graph));
        // 1 is the state the service reports right after startup; TransmissionTest expects 1 again
        // after a failed or lost link and 3 once connected.
        assertEquals(1, TestSupport.service(activity).getState());
    }

    @Test
    @Config(qualifiers = TestSupport.TABLET)
    public void tabletStartsWithHudAndGraph() {
        new Ventilator();
        MainActivity activity = startMain().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_hud) instanceof HUDFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_graph) instanceof GraphFragment);
    }

    @Test
    public void missingPermissionIsRequestedAndADenialShowsTheSnackbar() throws Exception {
        new Ventilator();
        // Built without startMain, so no permission is granted and the activity must request them
        // itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(1005, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A single denied result among the granted ones is enough for the snackbar.
        activity.onRequestPermissionsResult(1005, activity.permissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // waitFor runs one main-looper task at a time, so a snackbar is still caught even if a
        // later task hides it.
        waitFor(() -> shows(activity, activity.getString(R.string.permissions_not_granted)));
    }

    @Test
    public void noAdapterShowsTheNotSupportedAlert() {
        // No Ventilator is created here: the adapter stays unpaired and reports that Bluetooth is
        // unsupported.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity activity = startMain().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.bt_not_suported), shadowOf(alert).getMessage().toString());
        // With no adapter, the service field is never set.
        assertNull(TestSupport.service(activity));
    }

    @Test
    public void bluetoothOffAsksToEnableItAndARefusalShowsTheSnackbar() throws Exception {
        // No Ventilator here, so the adapter is off and the activity asks to enable it before it
        // creates the service.
        MainActivity activity = startMain().get();

        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        assertNull(TestSupport.service(activity));
        // Answers the enable request as a user who refused it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitFor(() -> shows(activity, activity.getString(R.string.bt_disabled_or_error)));
    }

    @Test
    public void configurationOpensThePhoneScreenOnAPhone() {
        new Ventilator();
        MainActivity activity = startMain().get();

        // The same menu item leads to PhoneConfigurationActivity here and to ConfigurationActivity
        // under tablet qualifiers.
        shadowOf(activity).clickMenuItem(R.id.action_configuration);
        assertEquals(PhoneConfigurationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = TestSupport.TABLET)
    public void configurationOpensTheListScreenOnATablet() {
        new Ventilator();
        MainActivity activity = startMain().get();

        shadowOf(activity).clickMenuItem(R.id.action_configuration);
        assertEquals(ConfigurationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotWritesAJpegAndShowsItsToast() {
        new Ventilator();
        MainActivity activity = startMain().get();

        ViewGroup container = activity.findViewById(R.id.container_main_layout);
        // Takes the button as the last child of container_main_layout, so this depends on the
        // layout's child order.
        Button button = (Button) container.getChildAt(container.getChildCount() - 1);
        button.performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Screenshot guardado correctamente"));
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        // Exactly one .jpg is expected, the one this single click wrote.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }
}
