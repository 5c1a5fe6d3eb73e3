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

import com.c.a.a_2;
import com.c.a.b_2;
import com.c.a.c_2;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Screen that shows the notices for bundled libraries in a WebView, plus a dialog opened from the
 * sources button.
 */
public class LicenseAcvityForShareDostShareImageIsabelle extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_licenses_data_education_display_lydia);

        // The dialog is built on every click, so each tap opens a new instance with its own
        // dismiss listener.
        findViewById(R.id.btnsources).setOnClickListener(v -> {
            try {
                final Dialog dialog = new Dialog(LicenseAcvityForShareDostShareImageIsabelle.this/* Context */);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.
                        dialog_media_sources_vid_user_update_arianna);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);

                dialog.findViewById(R.id.txtDialogRetryCancel).setOnClickListener(v1 -> dialog.dismiss());
                dialog.show();

                // The size is set after show(), so the window already exists and this full-screen
                // size replaces the default size used when it was shown.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            } catch (Exception e) {

                // Any failure while building the dialog is only logged; the click then does
                // nothing and the activity stays open.
                e.printStackTrace();

            }
        });
        findViewById(R.id.imgclose).setOnClickListener(v -> onBackPressed());
        // The text stored in e is reused as the heading of every non-empty section below, so all
        // sections share the same title.
        c_2 licenser = new c_2();
        licenser.e = "Notices for files:";
        c_2 notices = licenser
                .a(new a_2("Android Support Libraries", "https://developer.android.com/topic/libraries/support-library/index.html", b_2.a))
                .a(new a_2("Retrofit", "https://github.com/square/retrofit/blob/master/LICENSE.txt", b_2.a))
                .a(new a_2("Otto - An event bus by Square", "https://github.com/square/otto/blob/master/README.md", b_2.a))
                .a(new a_2("Firebase", "https://github.com/firebase/FirebaseUI-Android/blob/master/LICENSE", b_2.a))
                .a(new a_2("SDP - a scalable size unit", "https://github.com/intuit/sdp/blob/master/LICENSE", b_2.b))
                .a(new a_2("Universal Image Loader", "https://github.com/nostra13/Android-Universal-Image-Loader/blob/master/LICENSE", b_2.a))
                .a(new a_2("Android-SpinKit", "https://github.com/ybq/Android-SpinKit/blob/master/LICENSE", b_2.b))
                .a(new a_2("Compressor", "https://github.com/zetbaitsu/Compressor", b_2.a))
                .a(new a_2("Material Ripple Layout", "https://github.com/balysv/material-ripple/blob/master/LICENSE", b_2.a))
                .a(new a_2("CircleImageView", "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt", b_2.a))
                .a(new a_2("Jsoup", "https://github.com/jhy/jsoup/blob/master/LICENSE", b_2.b))
                .a(new a_2("RichLink-Preview", "https://github.com/PonnamKarthik/RichLinkPreview/blob/master/LICENSE", b_2.a))
                .a(new a_2("HtmlTextView for Android", "https://github.com/PrivacyApps/html-textview/blob/master/LICENSE", b_2.a))
                .a(new a_2("Toggle", "https://github.com/Angads25/android-toggle/blob/release/LICENSE", b_2.a))
                .a(new a_2("TedPermission", "https://github.com/ParkSangGwon/TedPermission", b_2.a))
                .a(new a_2("PRDownloader", "https://github.com/MindorksOpenSource/PRDownloader/blob/master/LICENSE", b_2.a))
                .a(new a_2("ImageViewTouch", "https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE", b_2.b))
                .a(new a_2("Show/Hide Password", "https://github.com/scottyab/showhidepasswordedittext/blob/master/LICENSE", b_2.a))
                .a(new a_2("Top Snackbar", "https://github.com/AndreiD/TSnackBar", b_2.a))
                .a(new a_2("ImagePickerUtil", "https://github.com/himangipatel/ImagePickerUtil", b_2.a))
                .a(new a_2("Android-pagecurl", "https://github.com/harism/android-pagecurl/blob/master/LICENSE", b_2.a))
                .a(new a_2("Matisse", "https://github.com/zhihu/Matisse/blob/master/LICENSE.txt", b_2.a))
                .a(new a_2("TouchImageView", "https://github.com/MikeOrtiz/TouchImageView/blob/master/LICENSE", b_2.a))
                .a(new a_2("StickyScrollView", "https://github.com/nitrico/StickyScrollView", b_2.a))
                .a(new a_2("Icon made by", "https://www.flaticon.com/", b_2.a))
                .a(new a_2("FinestWebView", "https://github.com/TheFinestArtist/FinestWebView-Android", b_2.b))
                .a(new a_2("Calligraphy", "https://github.com/InflationX/Calligraphy/blob/master/LICENSE", b_2.a))
                .a(new a_2("ExoPlayer", "https://github.com/google/ExoPlayer/blob/release-v2/LICENSE", b_2.a))
                .a(new a_2("AndroidStaggeredGrid", "https://github.com/etsy/AndroidStaggeredGrid", b_2.a))
                .a(new a_2("SmartAd", "https://github.com/ShockUtility/SmartAdForAndroid", b_2.b))
                .a(new a_2("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", b_2.b))
                .a(new a_2("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", b_2.a))
                .a(new a_2("Licenser", "https://github.com/marcoscgdev/Licenser", b_2.b));


        WebView webView = findViewById(R.id.webView);
        // One section per license group: the library list followed by the license text
        if (notices.a.size() > 0) {
            // A section is written only when its list has entries, so an empty group leaves no
            // heading and no text.
            notices.d.append("<h3>" + notices.e + "</h3>");
            notices.d.append("<ul>");
            for (a_2 library : notices.a) {
                // An entry without a link is shown as a bold name with no anchor, so it is not
                // clickable.
                if (library.b == null) {
                    notices.d.append("<li><b>" + library.a + "</b></li>");
                    continue;
                }
                // Names and links are inserted into the HTML without escaping, so a quote or angle
                // bracket in them would change the markup.
                notices.d.append("<li><a href=\"" + library.b + "\"><b>" + library.a + "</b></a></li>");
            }
            notices.d.append("</ul>");
            // The text from b_2.a() goes inside pre so its line breaks and spacing are kept as
            // they are.
            notices.d.append("<pre>" + b_2.a() + "</pre>");
        }
        if (notices.b.size() > 0) {
            notices.d.append("<h3>" + notices.e + "</h3>");
            notices.d.append("<ul>");
            for (a_2 library : notices.b) {
                if (library.b == null) {
                    notices.d.append("<li><b>" + library.a + "</b></li>");
                    continue;
                }
                notices.d.append("<li><a href=\"" + library.b + "\"><b>" + library.a + "</b></a></li>");
            }
            notices.d.append("</ul>");
            // Same layout as the first section, but it lists the entries in b and ends with the
            // text from b_2.b().
            notices.d.append("<pre>" + b_2.b() + "</pre>");
        }
        if (notices.c.size() > 0) {
            notices.d.append("<h3>" + notices.e + "</h3>");
            notices.d.append("<ul>");
            for (a_2 library : notices.c) {
                if (library.b == null) {
                    notices.d.append("<li><b>" + library.a + "</b></li>");
                    continue;
                }
                notices.d.append("<li><a href=\"" + library.b + "\"><b>" + library.a + "</b></a></li>");
            }
            notices.d.append("</ul>");
            // Same layout again for the entries in c, ending with the text from b_2.c().
            notices.d.append("<pre>" + b_2.c() + "</pre>");
        }
        notices.d.append("</body></html>");
        // With a null encoding the data is not read as base64. A '#' or '%' in the text may be
        // taken as URL syntax and cut off or change what is shown.
        webView.loadData(notices.d.toString(), "text/html; charset=UTF-8", null);
    }

    /**
     * This only calls the superclass and adds no behaviour of its own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity, such
        // as font changes applied by Calligraphy.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
