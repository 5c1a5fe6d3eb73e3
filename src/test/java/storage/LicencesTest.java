/*
 * Builds the licences activity and reads, through Robolectric's WebView shadow, the HTML it
 * loaded. It checks the page frame and that the Retrofit entry sits before the Apache notice. It
 * also checks that the Jsoup and Licenser entries fall between the Apache and MIT notices, and
 * counts all entries. Then it opens and cancels the sources dialog and closes the screen.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import full_screen.videostatus.king.status.saver.LicenseAcvityForShareDostShareImageIsabelle;
import full_screen.videostatus.king.status.saver.R;
import start.Host;

/** The licences screen (LicenseAcvityForShareDostShareImageIsabelle), as the settings row opens it. */
@RunWith(RobolectricTestRunner.class)
public class LicencesTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** The WebView lists each library under its licence's notice (Apache, then MIT; no empty GPL section); sources dialog; close. */
    @Test
    public void noticesSourcesAndClose() throws Exception {
        LicenseAcvityForShareDostShareImageIsabelle a = Robolectric.buildActivity(LicenseAcvityForShareDostShareImageIsabelle.class,
                new Intent(Host.app(), LicenseAcvityForShareDostShareImageIsabelle.class)).setup().get();
        // getLastLoadData gives what was passed to loadData, so the markup is checked without any
        // rendering.
        String html = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadData().data;
        // Offsets of the two notice blocks; the list that follows the Apache notice lies between
        // them.
        int apache = html.indexOf("<pre>Apache License 2.0"), mit = html.indexOf("<pre>MIT License");
        assertTrue(html.startsWith("<html><body><h3>Notices for files:</h3><ul>") && html.endsWith("</pre></body></html>"));
        assertTrue(html.indexOf("<li><a href=\"https://github.com/square/retrofit/blob/master/LICENSE.txt\"><b>Retrofit</b></a></li>") < apache);
        // The slice runs from the Apache notice up to the MIT notice, so it holds the second list
        // with its own Notices heading.
        String mitPart = html.substring(apache, mit);
        assertTrue(mitPart.contains("<h3>Notices for files:</h3>") && mitPart.contains("<b>Jsoup</b>") && mitPart.contains("<b>Licenser</b>"));
        assertFalse(mitPart.contains("<b>Retrofit</b>") || html.contains("GNU"));
        // split yields one more piece than there are matches: "a<li>b<li>c" gives 3 pieces for 2
        // entries, hence the minus one, so 33 entries in all.
        assertEquals(33, html.split("<li>").length - 1);

        a.findViewById(R.id.btnsources).performClick();
        // The latest dialog is the one the sources click just opened.
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        sources.findViewById(R.id.txtDialogRetryCancel).performClick();
        assertFalse(sources.isShowing());

        a.findViewById(R.id.imgclose).performClick();
        assertTrue(a.isFinishing());
    }
}
