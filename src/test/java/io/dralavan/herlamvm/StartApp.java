/*
 * Starts MainActivity on Robolectric's native graphics, as a phone or under the tablet qualifiers,
 * with the paired ventilator. When a frame file is given, it picks the ventilator and feeds it the
 * frames first. It then runs the pending UI work, prints the id and text of each TextView, and
 * renders the whole window to a PNG.
 */
package io.dralavan.herlamvm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;

import ventilator.Ventilator;

/**
 * Starts the app under Robolectric, its Android host here (see the README):
 * mvn -B test -Dtest=StartApp [-Dtablet=true] [-Dframes=FILE]
 * It prints what the main screen shows and writes it to target/screen-phone.png or
 * target/screen-tablet.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        boolean tablet = Boolean.getBoolean("tablet");
        if (tablet) {
            // Set before the activity is built, so its layouts resolve against the tablet
            // qualifiers.
            RuntimeEnvironment.setQualifiers(TestSupport.TABLET);
        }
        Ventilator ventilator = new Ventilator();
        MainActivity activity = TestSupport.startMain().get();

        String frames = System.getProperty("frames");
        if (frames != null) {
            // Picking the device opens the socket, so the streamed frames have a reader.
            TestSupport.pickVentilator(activity);
            ventilator.stream(Paths.get(frames));
            InputStream link = ventilator.socket().getInputStream();
            // Polls at most 500 times 10 ms, about 5 s, until the app has read every piped byte;
            // stream wrote them on this thread, which must stay alive meanwhile.
            for (int i = 0; i < 500 && link.available() > 0; i++) {
                Thread.sleep(10);
            }
            // Gives the reader time to hand the last frame to the main thread.
            Thread.sleep(200);
        }
        // Runs the UI updates that the frames posted, so the printout and image show them.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + (tablet ? "tablet" : "phone") + ": " + activity.getSupportActionBar().getTitle());
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = "target/screen-" + (tablet ? "tablet" : "phone") + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== written " + png);
    }

    private static void print(View view) {
        // Only views with an id are printed, because the entry name comes from that id.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, in child order, so lines follow the layout's order.
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
