package storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.robolectric.Robolectric;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import start.Host;

/** This package's steps: storage permission, files placed in storage, the start up to the dashboard. */
final class Storage {
    /**
     * Both paths are relative to the external storage directory.
     */
    static final String SAVED = "MixVideos/saved", STATUSES = "WhatsApp/Media/.Statuses";

    private Storage() {
    }

    static void grant() {
        // Read and write are both granted; screens opened without this call take the denied path.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The dashboard as the start screen opens it. */
    static ActivityMainDashArianna dashboard() throws Exception {
        ActivityMainDashArianna a = Robolectric.buildActivity(ActivityMainDashArianna.class,
                new Intent(Host.app(), ActivityMainDashArianna.class)).setup().get();
        Host.pump(1000);
        return a;
    }

    /** Writes a file of that many bytes (each the byte {@code fill}) under the external storage folder. */
    static File place(String dir, String name, int bytes, int fill, long modified) throws Exception {
        File f = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
        // mkdirs returns false when the folder already exists; that is expected on later
        // placements and ignored.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[bytes];
            // Only the low 8 bits of fill are kept; different fills let copies be told apart by
            // content.
            java.util.Arrays.fill(b, (byte) fill);
            out.write(b);
        }
        // Set after the write, since writing updates the modified time, and the listing order
        // depends on this value.
        f.setLastModified(modified);
        return f;
    }

    static byte[] read(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    static Uri uri(File f) {
        // The authority must be the app's own, so these URIs equal the ones in the app's intents.
        return FileProvider.getUriForFile(Host.app(), "full_screen.videostatus.king.status.saver.provider", f);
    }

    /** The shown row of that adapter position. */
    static View row(RecyclerView list, int position) {
        // Gives null for a position not laid out, and this line then throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts the intent views the file as that type through the FileProvider. */
    static void views(Intent i, File f, String type) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri(f), i.getData());
        assertEquals(type, i.getType());
    }

    /** Asserts the intent is a share chooser sending the file with the share link. */
    static void shares(Intent chooser, File f, String link) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
