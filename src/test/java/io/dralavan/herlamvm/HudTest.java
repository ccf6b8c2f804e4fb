/*
 * Robolectric tests of the HUD and of the frame model behind it. Frames sent to MainActivity must
 * fill every HUD field and the status image, and an alarm frame must show its message and blank
 * the values until a frame without an alarm arrives. DataFrame must join a frame split across
 * reads, Alarm must tell alarm codes from others, and PawView must derive Pawp, Pawm, C and Cdin
 * on a HUD inflated without an activity.
 */
package io.dralavan.herlamvm;

import static io.dralavan.herlamvm.TestSupport.FRAME;
import static io.dralavan.herlamvm.TestSupport.receive;
import static io.dralavan.herlamvm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

import io.dralavan.herlamvm.model.Alarm;
import io.dralavan.herlamvm.model.DataFrame;
import io.dralavan.herlamvm.view.PawView;
import ventilator.Ventilator;

@RunWith(RobolectricTestRunner.class)
public class HudTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFrameShowsItsValuesOnTheHud() {
        new Ventilator();
        MainActivity activity = TestSupport.startMain().get();
        ImageView status = activity.findViewById(R.id.iv_status);
        // Before any frame the status image is the hand icon; after FRAME it switches to the play
        // icon.
        assertEquals(R.drawable.ic_pan_tool_white_48dp, shadowOf(status.getDrawable()).getCreatedFromResId());

        receive(activity, FRAME);

        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(status.getDrawable()).getCreatedFromResId());
        // ids and shown are matched by index, and the resource entry name heads each failure
        // message, so a mismatch names the field.
        int[] ids = {R.id.frequency_value, R.id.mode_value, R.id.sensibility_value, R.id.flow_value,
                R.id.vt_value, R.id.ie_value, R.id.pause_value, R.id.label_paw_value, R.id.pplat_value,
                R.id.peep_value, R.id.alpaw, R.id.pawp_value, R.id.pawm_value, R.id.c_value, R.id.cdin_value};
        String[] shown = {"015", "C", "-02", "+030", "0400", "1:2", "0.0", "30", "25", "05", "40", "20",
                "10.00", "20.00", "16.00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(activity.getResources().getResourceEntryName(ids[i]), shown[i], text(activity, ids[i]));
        }
        // Only the shape of the date is checked, since the value is the current time.
        assertTrue(text(activity, R.id.date_value).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // A status that is none of the three leaves the image as it was.
        receive(activity, "E700200015+03004001:20.030250540+012F");
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAlarmFrameShowsItsMessageUntilAFrameWithoutAlarm() {
        new Ventilator();
        MainActivity activity = TestSupport.startMain().get();

        // This frame carries alarm code 03, whose message is the fourth entry of alarm_values.
        receive(activity, "E100203015+03004001:20.030250540+012F");
        // A second alarm while one is shown is dropped.
        receive(activity, "E100201015+03004001:20.030250540+012F");
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alarm.isShowing());
        assertEquals(activity.getResources().getStringArray(R.array.alarm_values)[3],
                shadowOf(alarm).getMessage().toString());
        // While the alarm is shown, the values of the frame are not put on the HUD, so the
        // frequency stays empty.
        assertEquals("", text(activity, R.id.frequency_value));

        receive(activity, FRAME);
        assertFalse(alarm.isShowing());
        assertEquals("015", text(activity, R.id.frequency_value));
    }

    @Test
    public void dataFrameJoinsASplitFrameAndDropsTextAndEndMarksBeforeE() {
        // DataFrame is a shared singleton, so any frames left by earlier tests are drained before
        // this one starts.
        DataFrame dataFrame = DataFrame.getInstance();
        while (dataFrame.getFrameFromPool() != null) ;
        // The bytes before the first E are dropped, and the first frame is cut off after "E1002",
        // to be finished by the next read.
        byte[] first = "3FxxE1002".getBytes(StandardCharsets.US_ASCII);
        // The newline between F and the next E is dropped, so the second frame comes out as "E2F"
        // alone.
        byte[] second = "00015F\nE2F".getBytes(StandardCharsets.US_ASCII);

        dataFrame.parse(first.length, first);
        assertNull(dataFrame.getFrameFromPool());
        dataFrame.parse(second.length, second);
        assertEquals("E100200015F", dataFrame.getFrameFromPool());
        assertEquals("E2F", dataFrame.getFrameFromPool());
        assertNull(dataFrame.getFrameFromPool());
    }

    @Test
    public void alarmCodesOneToSixAndNineAreAlarms() {
        Alarm alarm = new Alarm(context);
        // Each code is written as two digits, for example 7 as "E100007015F", and only codes 1 to
        // 6 and 9 count as alarms.
        for (int code = 0; code < 10; code++) {
            String frame = String.format("E1000%02d015F", code);
            assertEquals("code " + code, code >= 1 && code <= 6 || code == 9, alarm.hasAlarm(frame));
        }
        // The message is looked up by code, so code 9 gives entry 9 of alarm_values.
        assertEquals(context.getResources().getStringArray(R.array.alarm_values)[9], alarm.getMessage("E100009F"));
        // A frame too short to hold a code and a code with a letter both report no alarm rather
        // than throwing.
        assertFalse(alarm.hasAlarm("E10"));
        assertFalse(alarm.hasAlarm("E100a1015F"));
    }

    @Test
    public void pawViewDerivesPawpPawmCAndCdin() {
        // Inflating fragment_hud without a parent lets PawView be built and fed frames alone, with
        // no activity or Bluetooth.
        View hud = LayoutInflater.from(context).inflate(R.layout.fragment_hud, null);
        PawView paw = new PawView(context, hud);

        // PEEP 0 zeroes all four.
        paw.digest("E100200015+03004001:20.030250040+012F");
        assertDerived(hud, "0", "0.0", "0.0", "0.0");
        // Pplat 0 zeroes three and leaves Cdin as it was.
        paw.digest("E100200015+03004001:20.030000540+012F");
        assertDerived(hud, "0", "0.0", "0.0", "0.0");
        paw.digest(FRAME);
        assertDerived(hud, "20", "10.00", "20.00", "16.00");
        paw.digest("E100200015+03004001:20.030000540+012F");
        assertDerived(hud, "0", "0.0", "0.0", "16.00");
        // Paw ip not above Pplat keeps pawm; a flow of 0 gives 0.00; Pplat below PEEP clamps pawp to 0.
        paw.digest("E100200015+03004001:20.025250540+012F");
        assertDerived(hud, "20", "0.0", "20.00", "20.00");
        paw.digest("E100200015+00004001:20.030250540+012F");
        assertDerived(hud, "20", "0.00", "20.00", "16.00");
        paw.digest("E100200015+03004001:20.030040540+012F");
        assertDerived(hud, "0", "52.00", "20.00", "16.00");
    }

    /**
     * The expected values are given in the order Pawp, Pawm, C, Cdin, matching the ids array.
     */
    private static void assertDerived(View hud, String pawp, String pawm, String c, String cdin) {
        int[] ids = {R.id.pawp_value, R.id.pawm_value, R.id.c_value, R.id.cdin_value};
        String[] expected = {pawp, pawm, c, cdin};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) hud.findViewById(ids[i])).getText().toString());
        }
    }
}
