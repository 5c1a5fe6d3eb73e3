/*
 * Tests the screens the splash routes to from the appstart reply: the optional and the compulsory
 * update screen, and the maintenance screen. It also tests the update screen started without its
 * extras. update(int) edits the first config entry before the splash runs, and tearDown restores
 * the reply.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import full_screen.videostatus.king.status.saver.ActivityAppUpdateALydia;
import full_screen.videostatus.king.status.saver.ActivityStartScreenEliana;
import start.Host;

/** The update and maintenance screens the splash routes to. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndMaintenanceTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Flow.appStart();
    }

    @After
    public void tearDown() throws Exception {
        Flow.restore();
    }

    /**
     * Writes update_status 2, the given is_complusary_update flag and a target package into the
     * first config entry, runs the splash, and returns the activity it opened.
     */
    private static Activity update(int compulsory) throws Exception {
        Flow.config().addProperty("update_status", 2);
        Flow.config().addProperty("is_complusary_update", compulsory);
        Flow.config().addProperty("external_package", "com.example.newer");
        Flow.splash();
        return Host.next();
    }

    @Test
    public void updateScreenOpensStoreOrSkipsToStart() throws Exception {
        Activity update = update(0);
        // Texts are collected depth-first in layout order, so this also checks the order of title,
        // message and the two buttons.
        assertEquals(Arrays.asList("App update available !",
                "a new version of the application available on play store please download it and enjoy with new features!",
                "Skip", "Update"), Flow.texts(update));
        Flow.tap(update, "Update");
        Intent store = Host.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Update opens the store page for external_package and leaves the update screen open.
        assertEquals("market://details?id=com.example.newer", store.getDataString());
        assertFalse(update.isFinishing());
        Flow.tap(update, "Skip");
        // Skip moves on to the start screen and finishes the update screen.
        assertEquals(ActivityStartScreenEliana.class.getName(), Host.started().getComponent().getClassName());
        assertTrue(update.isFinishing());
    }

    @Test
    public void compulsoryUpdateHidesSkipAndBackExits() throws Exception {
        Activity update = update(1);
        // With the compulsory flag at 1, Skip is not shown.
        assertFalse(Flow.texts(update).contains("Skip"));
        update.onBackPressed();
        Flow.assertExit(Host.started());
        // Back starts only the exit intent; nothing else is started after it.
        assertNull(Host.started());
    }

    @Test
    public void updateScreenWithoutExtrasGoesToStart() throws Exception {
        // Without the update extras, the screen shows an error toast and falls through to the
        // start screen.
        Activity update = Robolectric.buildActivity(ActivityAppUpdateALydia.class, new Intent(Host.app(), ActivityAppUpdateALydia.class)).setup().get();
        assertEquals("Something went wrong ! Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityStartScreenEliana.class.getName(), Host.started().getComponent().getClassName());
        assertTrue(update.isFinishing());
    }

    @Test
    public void maintenanceScreenCloseAndBackExit() throws Exception {
        // A status of 0 in the reply routes the splash to the maintenance screen.
        Flow.appStart().addProperty("status", 0);
        Flow.splash();
        Activity maintenance = Host.next();
        List<String> texts = Flow.texts(maintenance);
        assertEquals(Arrays.asList("App is under maintenance mode!",
                "App is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.",
                "Close"), texts);
        Flow.tap(maintenance, "Close");
        Flow.assertExit(Host.started());
        maintenance.onBackPressed();
        // Close and back both start the exit screen, but back does not finish the maintenance
        // screen itself.
        Flow.assertExit(Host.started());
        assertFalse(maintenance.isFinishing());
    }
}
