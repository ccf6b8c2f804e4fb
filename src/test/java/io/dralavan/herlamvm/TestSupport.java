package io.dralavan.herlamvm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import io.dralavan.herlamvm.model.TransmissionService;
import ventilator.Ventilator;

/**
 * What the tests share: a good frame, starting MainActivity, and reading what a screen shows.
 */
final class TestSupport {
    static final String TABLET = "sw800dp-w1280dp-h800dp-land-mdpi";
    static final String FRAME = "E100200015+03004001:20.030250540+012F";

    private TestSupport() {
    }

    /** MainActivity, created, started, resumed and visible, with every permission granted. */
    static ActivityController<MainActivity> startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new MainActivity().permissions);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Hands the ventilator back to MainActivity as the configuration screen does. */
    static void pickVentilator(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_configuration);
        Intent picked = new Intent().putExtra(BluetoothFragment.EXTRA_DEVICE_ADDRESS, Ventilator.ADDRESS);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }

    /** Hands a frame to MainActivity the way TransmissionService does. */
    static void receive(MainActivity activity, String frame) {
        Handler handler = ReflectionHelpers.getField(activity, "commHandler");
        handler.obtainMessage(TransmissionService.CommMessage.READ.ordinal(), frame).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TransmissionService service(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "transmissionService");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under the activity's window shows exactly this text now. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper's due tasks one at a time until the condition holds, for at most 5
     * seconds, so that a state that the next task ends is seen too.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.nanoTime() + 5_000_000_000L; System.nanoTime() < end; ) {
            if (condition.getAsBoolean()) return;
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        fail("condition not met in 5 s");
    }
}
