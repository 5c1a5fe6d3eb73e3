/*
 * Runs the app's download path against the test backend and inspects the disk afterwards. The
 * first test saves one video, compares its bytes with a test resource and checks that no .temp
 * file remains. It then checks that a 404 and a denied permission leave no file behind, waiting
 * for each toast in turn. The second test writes two entries straight into the downloader's cache,
 * one older than 30 days, restarts the application object and reopens the SQLite store to see
 * which entries and temp files survived.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.http.cache.Cache;
import com.http.cache.CacheEntry;
import com.http.cache.SqliteCache;
import com.http.executor.ExecutorManager;
import com.http.registry.ComponentHolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.Host;
import util.VideoShareUtils;

/** Saving a video through com.http, and the downloader's SQLite cache with its clean-up. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private String media;

    @Before
    public void setUp() throws Exception {
        media = Host.backend().getApiUrl().replace("/apis/", "/media/");
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls up to 200 times, pumping 50 ms each, for about ten seconds at most; if the text
        // never comes, the assert after the loop reports the last toast seen.
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Host.pump(50);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedVideoEndsInTheDownloadedFolder() throws Exception {
        // With the permission granted in advance, the save path takes its granted branch.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved");

        VideoShareUtils.saveVideoWithPermission(screen, media + "5.mp4");
        awaitToast("Video saved in \"MixVideos/saved\" folder");
        byte[] expected;
        try (InputStream in = getClass().getResourceAsStream("/backend/media/placeholder.mp4")) {
            expected = in.readAllBytes();
        }
        // The URL's last segment, 5.mp4, is the saved file name.
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "5.mp4").toPath()));
        // The download writes through a .temp file, which must be gone once it completes.
        assertFalse(new File(dir, "5.mp4.temp").exists());

        // The server answers 404: no file, no temp file left behind.
        VideoShareUtils.saveVideoWithPermission(screen, media + "gone/6.mp4");
        awaitToast("Failed to save video");
        assertFalse(new File(dir, "6.mp4").exists());
        assertFalse(new File(dir, "6.mp4.temp").exists());

        shadowOf(Host.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoShareUtils.saveVideoWithPermission(screen, media + "7.mp4");
        awaitToast("Storage permission denied !");
        // Extra time in case a download started anyway, so the check below would see its file.
        Host.pump(500);
        assertFalse(new File(dir, "7.mp4").exists());
    }

    /** Entries live in SQLite; at the next start, those untouched for 30 days go with their temp files. */
    @Test
    public void cacheStoresAndStartCleansOldEntries() throws Exception {
        ZnkBigVideosEllaAlbertClara app = ZnkBigVideosEllaAlbertClara.getInstance();
        Cache cache = ComponentHolder.getInstance().cache;
        File dir = new File(app.getFilesDir(), "partial");
        long now = System.currentTimeMillis();
        // Last touched 31 days ago, past the 30-day limit.
        CacheEntry old = new CacheEntry(11, media + "11.mp4", dir.getPath(), "11.mp4", 0, now - TimeUnit.DAYS.toMillis(31));
        // Starts at now; updateEntry below moves it to 29 days ago with 512 bytes.
        CacheEntry recent = new CacheEntry(12, media + "12.mp4", dir.getPath(), "12.mp4", 0, now);
        dir.mkdirs();
        for (CacheEntry e : new CacheEntry[]{old, recent}) {
            cache.putEntry(e);
            // Each entry gets its temp file, so the test can see which ones the clean-up deletes.
            assertTrue(e.tempFile().createNewFile());
        }
        // At 29 days the entry stays inside the limit, and the check also shows that updateEntry
        // stores both the time and the size.
        cache.updateEntry(12, now - TimeUnit.DAYS.toMillis(29), 512);

        // A second process start: the Application's onCreate opens the same database.
        app.onCreate();
        // A new Cache object shows that onCreate built its own store instead of reusing the old
        // one.
        assertTrue(ComponentHolder.getInstance().cache != cache);
        CountDownLatch done = new CountDownLatch(1);
        // Queued on the IO executor after onCreate's work; the latch releasing within 10 s is
        // taken to mean the clean-up has run.
        ExecutorManager.getInstance().executors.getIoExecutor().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // A fresh SqliteCache reads the database file, so the checks below see what was persisted.
        SqliteCache reopened = new SqliteCache(app);
        assertNull(reopened.getEntry(11));
        assertFalse(old.tempFile().exists());
        CacheEntry kept = reopened.getEntry(12);
        assertEquals(media + "12.mp4", kept.url);
        assertEquals(dir.getPath(), kept.dirPath);
        assertEquals("12.mp4", kept.fileName);
        assertEquals(512, kept.sizeBytes);
        assertEquals(now - TimeUnit.DAYS.toMillis(29), kept.lastModified);
        assertTrue(recent.tempFile().exists());
    }
}
