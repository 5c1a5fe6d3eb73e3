package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the backend stand-in on loopback, then the Application and the launcher
 * activity under Robolectric, then each activity the app starts. Each screen reached is printed
 * with its visible text and saved as target/screens/NN-Name.png. When the app starts nothing new,
 * the next view of -Dtaps (ids, comma-separated) on the current screen is tapped, as a user would,
 * and the screen is shown again unless the tap started another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Host.backend();
        // With no -Dtaps, the run taps realtiveStart and then imgClose.
        List<String> taps = Arrays.asList(System.getProperty("taps", "realtiveStart,imgClose").split(","));
        Activity current = Host.launch();
        int screen = 1;
        int tap = 0;
        // The step limit of 30 ends the run even if the app keeps starting activities.
        for (int step = 0; step < 30; step++) {
            Host.pump(3000);
            // The launcher screen is shown once. Later screens are shown as they are started or
            // tapped.
            if (step == 0) {
                show(current, screen);
            }
            // A newly started activity always takes precedence over the next tap.
            Activity started = Host.next();
            if (started != null) {
                Host.pump(3000);
                current = started;
                show(current, ++screen);
            } else if (tap < taps.size()) {
                String name = taps.get(tap++).trim();
                // A name not among the app's ids resolves to 0, matches no view, and is reported
                // as not on this screen.
                View view = current.findViewById(current.getResources().getIdentifier(name, "id", current.getPackageName()));
                System.out.println("-- tap " + name + (view == null ? " (not on this screen)" : ""));
                if (view != null) {
                    view.performClick();
                    Host.pump(3000);
                    // If the tap started an activity, the next step brings it up and shows it
                    // instead.
                    if (shadowOf(Host.app()).peekNextStartedActivity() == null) {
                        show(current, ++screen);
                    }
                }
            } else {
                break;
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        // Screen 3 of ActivityX is saved as "03-ActivityX.png", so the files sort in visit order.
        File png = new File("target/screens", String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        Host.screenshot(activity, png);
        System.out.println("== Screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
        for (String text : Host.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
