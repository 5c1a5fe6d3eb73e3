/*
 * Shows the app's open-source notices screen. onCreate registers a fixed list of libraries on a
 * Licenser. It then writes HTML from the Apache, MIT and GNU library lists into the Licenser's
 * StringBuilder, adding each list's licence text, and loads the result into a WebView. One button
 * opens a full-screen dialog showing the media sources layout, and another leaves the screen.
 * attachBaseContext wraps the base context with ViewPump before onCreate runs, so this screen's
 * inflation goes through ViewPump.
 */
package full_screen.videostatus.king.status.saver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.marcoscg.licenser.Library;
import com.marcoscg.licenser.License;
import com.marcoscg.licenser.Licenser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LicenseAcvityForShareDostShareImageIsabelle extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the findViewById calls below only find views once
        // this layout is inflated.
        setContentView(R.layout.actvity_licenses_data_education_display_lydia);

        findViewById(R.id.btnsources).setOnClickListener(v -> {
            try {
                // A new dialog is built on every click of the sources button, so no dialog state
                // carries over between openings.
                final Dialog dialog = new Dialog(LicenseAcvityForShareDostShareImageIsabelle.this);
                // Android requires window features to be requested before content is set, so this
                // call has to come before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.
                        dialog_media_sources_vid_user_update_arianna);
                // The transparent background removes the default dialog frame, so only the
                // layout's own drawing is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);

                // The retry-cancel view is the explicit way to close the dialog; a tap outside it
                // also closes it, as set just above.
                dialog.findViewById(R.id.txtDialogRetryCancel).setOnClickListener(v1 -> dialog.dismiss());
                dialog.show();

                // The window is sized to the full screen after show(), so the size applies to the
                // window that is already on screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            } catch (Exception e) {

                // Any failure while building or showing the dialog is only logged, so the click
                // then does nothing visible and the activity keeps running.
                e.printStackTrace();

            }
        });
        // onBackPressed is not overridden here, so the close icon goes through the normal back
        // handling, which finishes this activity.
        findViewById(R.id.imgclose).setOnClickListener(v -> onBackPressed());
        // The notice title is reused as the heading of every non-empty section below, so all
        // sections share the same title.
        Licenser licenser = new Licenser();
        // The title is set before the chain of setLibrary calls, and each section heading below
        // reads it from the Licenser.
        licenser.noticeTitle = "Notices for files:";
        // Every list and the StringBuilder used below are read through the reference returned by
        // the last setLibrary call.
        Licenser notices = licenser
                .setLibrary(new Library("Android Support Libraries", "https://developer.android.com/topic/libraries/support-library/index.html", License.APACHE))
                .setLibrary(new Library("Retrofit", "https://github.com/square/retrofit/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Otto - An event bus by Square", "https://github.com/square/otto/blob/master/README.md", License.APACHE))
                .setLibrary(new Library("Firebase", "https://github.com/firebase/FirebaseUI-Android/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("SDP - a scalable size unit", "https://github.com/intuit/sdp/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Universal Image Loader", "https://github.com/nostra13/Android-Universal-Image-Loader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Android-SpinKit", "https://github.com/ybq/Android-SpinKit/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Compressor", "https://github.com/zetbaitsu/Compressor", License.APACHE))
                .setLibrary(new Library("Material Ripple Layout", "https://github.com/balysv/material-ripple/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("CircleImageView", "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Jsoup", "https://github.com/jhy/jsoup/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("RichLink-Preview", "https://github.com/PonnamKarthik/RichLinkPreview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("HtmlTextView for Android", "https://github.com/PrivacyApps/html-textview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Toggle", "https://github.com/Angads25/android-toggle/blob/release/LICENSE", License.APACHE))
                .setLibrary(new Library("TedPermission", "https://github.com/ParkSangGwon/TedPermission", License.APACHE))
                .setLibrary(new Library("PRDownloader", "https://github.com/MindorksOpenSource/PRDownloader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ImageViewTouch", "https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Show/Hide Password", "https://github.com/scottyab/showhidepasswordedittext/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Top Snackbar", "https://github.com/AndreiD/TSnackBar", License.APACHE))
                .setLibrary(new Library("ImagePickerUtil", "https://github.com/himangipatel/ImagePickerUtil", License.APACHE))
                .setLibrary(new Library("Android-pagecurl", "https://github.com/harism/android-pagecurl/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Matisse", "https://github.com/zhihu/Matisse/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("TouchImageView", "https://github.com/MikeOrtiz/TouchImageView/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("StickyScrollView", "https://github.com/nitrico/StickyScrollView", License.APACHE))
                .setLibrary(new Library("Icon made by", "https://www.flaticon.com/", License.APACHE))
                .setLibrary(new Library("FinestWebView", "https://github.com/TheFinestArtist/FinestWebView-Android", License.MIT))
                .setLibrary(new Library("Calligraphy", "https://github.com/InflationX/Calligraphy/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ExoPlayer", "https://github.com/google/ExoPlayer/blob/release-v2/LICENSE", License.APACHE))
                .setLibrary(new Library("AndroidStaggeredGrid", "https://github.com/etsy/AndroidStaggeredGrid", License.APACHE))
                .setLibrary(new Library("SmartAd", "https://github.com/ShockUtility/SmartAdForAndroid", License.MIT))
                .setLibrary(new Library("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Licenser", "https://github.com/marcoscgdev/Licenser", License.MIT));


        WebView webView = findViewById(R.id.webView);
        // One section per license group: the library list followed by the license text
        if (notices.apacheLibraries.size() > 0) {
            // A section is written only when its list has at least one entry, and it opens with
            // the shared heading.
            notices.stringBuilder.append("<h3>" + notices.noticeTitle + "</h3>");
            notices.stringBuilder.append("<ul>");
            for (Library library : notices.apacheLibraries) {
                // An entry without a URL is shown as plain bold text instead of a link. For
                // example, a library titled Foo with a null url becomes a bold Foo list item with
                // no anchor.
                if (library.url == null) {
                    notices.stringBuilder.append("<li><b>" + library.title + "</b></li>");
                    continue;
                }
                // Titles and URLs go into the markup exactly as given, so a quote in a URL would
                // end the href attribute early.
                notices.stringBuilder.append("<li><a href=\"" + library.url + "\"><b>" + library.title + "</b></a></li>");
            }
            notices.stringBuilder.append("</ul>");
            // The Apache licence text goes inside pre so its line breaks and spacing are kept as
            // they are.
            notices.stringBuilder.append("<pre>" + License.getApacheLicense() + "</pre>");
        }
        // Sections always come in this order: Apache first, then MIT, then GNU. An empty list
        // leaves out both its list items and its licence text.
        if (notices.mitLibraries.size() > 0) {
            notices.stringBuilder.append("<h3>" + notices.noticeTitle + "</h3>");
            notices.stringBuilder.append("<ul>");
            for (Library library : notices.mitLibraries) {
                if (library.url == null) {
                    notices.stringBuilder.append("<li><b>" + library.title + "</b></li>");
                    continue;
                }
                notices.stringBuilder.append("<li><a href=\"" + library.url + "\"><b>" + library.title + "</b></a></li>");
            }
            notices.stringBuilder.append("</ul>");
            // Same layout as the first section, but it lists the MIT entries and ends with the
            // MIT licence text.
            notices.stringBuilder.append("<pre>" + License.getMITLicense() + "</pre>");
        }
        // The GNU section is written only if a registered entry ends up in the GNU list.
        if (notices.gnuLibraries.size() > 0) {
            notices.stringBuilder.append("<h3>" + notices.noticeTitle + "</h3>");
            notices.stringBuilder.append("<ul>");
            for (Library library : notices.gnuLibraries) {
                if (library.url == null) {
                    notices.stringBuilder.append("<li><b>" + library.title + "</b></li>");
                    continue;
                }
                notices.stringBuilder.append("<li><a href=\"" + library.url + "\"><b>" + library.title + "</b></a></li>");
            }
            notices.stringBuilder.append("</ul>");
            // Same layout again for the GNU entries, ending with the GNU licence text.
            notices.stringBuilder.append("<pre>" + License.getGNULicense() + "</pre>");
        }
        // The closing tags are appended after every section. If all three lists are empty, the
        // page is whatever the builder already held plus these tags.
        notices.stringBuilder.append("</body></html>");
        // The whole page is passed as one string, with the charset given in the MIME type. It must
        // be loaded only after all appends, since later changes to the builder would not reach the
        // WebView.
        webView.loadData(notices.stringBuilder.toString(), "text/html; charset=UTF-8", null);
    }

    @Override
    public void onPause() {
        // Nothing runs on pause beyond the framework's own handling.
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate runs, makes every view this activity inflates pass
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
