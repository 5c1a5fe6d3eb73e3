/*
 * Gathers the static helpers the screens share. User feedback goes out as snackbars and toasts.
 * Server calls build an ApiService from RetrofitClient and sign each request with computeSignature
 * over the same values they send. Opening and sharing wrap paths in FileProvider content URIs
 * under AUTHORITY and launch them through start, which turns a missing handler into a toast. Video
 * saving asks for the storage permission through TedPermission, then hands the download to
 * com.http's RequestRegistry, optionally passing the finished file on in a prepared share intent.
 * resetAppState and restartIfNeeded form a pair over AdCache: once its lists are empty, the next
 * restartIfNeeded call sends the user back to the splash screen.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.http.registry.RequestRegistry;
import com.http.request.RequestInfo;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import callback.RetryListener;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.SplashHardikSecurityHenAveryAkanValentina;
import model.extra.AdItem;
import model.extra.MsgPojoIsabellaAubree;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the screens: connectivity, messages, API side calls, opening and
 * sharing files, and saving videos into MixVideos/saved.
 */
public final class VideoShareUtils {
    /**
     * Must match the authority of the FileProvider declared in the manifest; shareFile, view and
     * the save path all build their URIs with it.
     */
    private static final String AUTHORITY = "full_screen.videostatus.king.status.saver.provider";
    /**
     * One generator shared by getRandomAdApp and randomCardBorder.
     */
    private static final Random random = new Random();
    /**
     * Four borders, and randomCardBorder picks each with equal odds.
     */
    private static final int[] CARD_BORDERS = {R.drawable.card_border_red, R.drawable.card_border_blue,
            R.drawable.card_border_green, R.drawable.card_border_orange};
    /**
     * False until initialize runs, so logEvent writes nothing before that.
     */
    private static boolean eventLogReady;

    /**
     * Only static members, so no instances are made.
     */
    private VideoShareUtils() {
    }

    /**
     * True only when there is an active network that reports itself connected; a missing service
     * or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** code 1: no internet, 2: error, 3: no (more) data. */
    public static void showStatusSnackbar(Activity activity, int code) {
        // Any code other than 1 or 2, for example 0 or 3, shows the no-more-data text.
        String message = code == 1 ? "No Internet Connection" : code == 2 ? "Something went wrong !" : "No more data found !";
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /** Stays until the user taps Retry, which calls listener.onRetry(from). */
    public static void showNoInternetSnackbar(Activity activity, final int from, final RetryListener listener) {
        Snackbar.make(activity.findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the caller's from value back unchanged; the snackbar keeps no
                        // other state.
                        listener.onRetry(from);
                    }
                }).show();
    }

    public static void showErrorToast(Activity activity) {
        showToast("Something went wrong ! Please try again.", activity);
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The Auth header value: the hex SHA-256 of the joined request parameters. */
    public static String computeSignature(String input) {
        try {
            // Each of the 32 digest bytes becomes two lowercase hex digits, so the result is
            // always 64 characters long. A byte of -1 formats as ff, since %x on a Byte uses its
            // unsigned value. The input is encoded as UTF-8 first, so the same text gives the same
            // signature on every device.
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(input.getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be present on every Java platform, so this is not expected to happen;
            // rethrowing it unchecked spares callers a try block.
            throw new IllegalStateException(e);
        }
    }

    /** Counts one view of the feed entry on the server; the reply is not needed. */
    public static void sendVideoEvent(int feedId) {
        // The signature covers only the id's decimal text, so feed 42 signs "42". Both callbacks
        // are empty, so a failed count is dropped without notice.
        api().viewFeed(computeSignature(String.valueOf(feedId)), feedId).enqueue(new Callback<MsgPojoIsabellaAubree>() {
            @Override
            public void onResponse(Call<MsgPojoIsabellaAubree> call, Response<MsgPojoIsabellaAubree> response) {
            }

            @Override
            public void onFailure(Call<MsgPojoIsabellaAubree> call, Throwable t) {
            }
        });
    }

    /** Asks for a message and sends it as a report of feedId (0: feedback about the app). */
    public static void showReportDialog(final Activity activity, final int feedId, final String appType) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_report_feed, null);
        final EditText input = (EditText) view.findViewById(R.id.edtReportText);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(feedId == 0 ? "Feedback" : "Report this video").setView(view).create();
        view.findViewById(R.id.btnReportSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = input.getText().toString().trim();
                // Blank or whitespace-only text keeps the dialog open with an inline error and
                // sends nothing.
                if (feedback.isEmpty()) {
                    input.setError("Please write something");
                    return;
                }
                // The reply may arrive after the activity has closed, so the toasts use the
                // application context.
                final Context appContext = activity.getApplicationContext();
                // Signed over the three values joined as text in the order they are sent: feedback
                // "nice", feed 0 and app type "a" sign "nice0a".
                api().reportFeed(computeSignature(feedback + feedId + appType), feedback, feedId, appType)
                        .enqueue(new Callback<MsgPojoIsabellaAubree>() {
                            @Override
                            public void onResponse(Call<MsgPojoIsabellaAubree> call, Response<MsgPojoIsabellaAubree> response) {
                                // A reply with a non-2xx code is treated as a failure, the same as
                                // a network error.
                                showToast(response.isSuccessful() ? "Thank you for your feedback !" : "Something went wrong ! Please try again.", appContext);
                            }

                            @Override
                            public void onFailure(Call<MsgPojoIsabellaAubree> call, Throwable t) {
                                showToast("Something went wrong ! Please try again.", appContext);
                            }
                        });
                // The dialog closes as soon as the request is queued; the outcome shows only as a
                // toast.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Server status 99: forgets the fetched configuration and promoted apps. */
    public static void resetAppState(Context context) {
        // Clears the lists that restartIfNeeded checks, so the next screen that calls it goes back
        // to the splash screen.
        AdCache.categories.clear();
        AdCache.apps.clear();
        AdCache.packageNames.clear();
        // This is the same preferences file that holds the ad settings, such as the platform and
        // the disable flag, and every key in it is removed.
        context.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * The splash screen fills AdCache before any other screen opens. When both lists are empty,
     * the process was restarted (or the state reset), so the app starts over from the splash.
     */
    public static void restartIfNeeded(Activity activity) {
        // Both lists must be empty; one non-empty list is enough to stay on this screen.
        if (AdCache.categories.isEmpty() && AdCache.apps.isEmpty()) {
            Intent intent = new Intent(activity, SplashHardikSecurityHenAveryAkanValentina.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so the splash becomes the
            // only screen and Back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density: 16 dp on a screen with density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Opens an image or gif in a viewer app. */
    public static void openImage(Activity activity, String path) {
        view(activity, path, "image/*");
    }

    /** Plays a video file in a player app. */
    public static void playVideo(Activity activity, String path) {
        view(activity, path, "video/*");
    }

    /** Shares the file at path together with text. */
    public static void shareMedia(Activity activity, String text, String path) {
        shareFile(activity, new File(path), text);
    }

    public static void shareFile(Activity activity, File file, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type comes from the file name alone, ignoring case: clip.MP4 is sent as video, and
        // anything else, a .gif included, is sent as an image.
        intent.setType(file.getName().toLowerCase().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, file));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The grant lets the receiving app read the content URI without a storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Launched through start, so a missing handler gives a toast instead of a crash.
        start(activity, Intent.createChooser(intent, "Share via"));
    }

    /** Saves the video as saveVideoWithPermission does, then sends the file with the text to WhatsApp. */
    public static void shareToWhatsApp(Activity activity, String text, String url) {
        // The stream extra is added later, in the save path's onComplete, once the downloaded file
        // exists.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        saveVideoWithPermission(activity, url, intent);
    }

    public static void openUrl(Context context, String url) {
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // application.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A random in-house ad app from AdCache.apps, or null when there is none. */
    public static AdItem getRandomAdApp() {
        // The empty check is needed because nextInt(0) throws; otherwise each index from 0 to
        // size-1 is equally likely.
        return AdCache.apps.isEmpty() ? null : AdCache.apps.get(random.nextInt(AdCache.apps.size()));
    }

    public static int randomCardBorder() {
        return CARD_BORDERS[random.nextInt(CARD_BORDERS.length)];
    }

    /** Starts the event log that logEvent writes to. */
    public static void initialize() {
        eventLogReady = true;
    }

    public static void logEvent() {
        if (eventLogReady) Log.i("VideoShareUtils", "event");
    }

    /** Percent-encodes what a URL may not hold (spaces, non-ASCII), keeping its delimiters. */
    public static String encodeUrlPath(String url) {
        // Characters in the second argument pass through, along with letters, digits and the
        // unreserved marks; everything else becomes %XX in UTF-8. "my clip.mp4" becomes
        // "my%20clip.mp4", and because % is kept, parts that are already encoded stay as they are.
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%~");
    }

    /**
     * With the storage permission, downloads the video through com.http into MixVideos/saved,
     * the folder the Downloaded tab lists, and tells the user how it ended.
     */
    public static void saveVideoWithPermission(Activity activity, String url) {
        // Passes no share intent, so the file is only saved.
        saveVideoWithPermission(activity, url, null);
    }

    /** As above; once saved, the file goes out in {@code share} (to WhatsApp) when one is given. */
    private static void saveVideoWithPermission(final Activity activity, final String url, final Intent share) {
        // The toasts use the application context because the permission prompt and the download
        // can outlast the activity.
        final Context appContext = activity.getApplicationContext();
        TedPermission.with(activity).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // A folder under the external storage root; com.http receives its path and the
                // file name separately.
                File dir = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved");
                // The last URL segment names the file, so .../media/5.mp4 is saved as 5.mp4. A URL
                // with no segment, or one that does not end in .mp4, falls back to video_ plus the
                // current milliseconds.
                String name = Uri.parse(url).getLastPathSegment();
                if (name == null || !name.toLowerCase().endsWith(".mp4")) {
                    name = "video_" + System.currentTimeMillis() + ".mp4";
                }
                // Shown before the request is queued; a later toast from onComplete or onError
                // tells how it ended.
                showToast("Downloading video...", appContext);
                RequestRegistry.getInstance().add(new RequestInfo(url, dir.getPath(), name, new RequestInfo.Listener() {
                    @Override
                    public void onComplete(File file) {
                        showToast("Video saved in \"MixVideos/saved\" folder", appContext);
                        // With no share intent, the download ends with the toast alone.
                        if (share != null) {
                            // The URI is built from the file com.http reports, not from the name
                            // chosen above.
                            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(appContext, AUTHORITY, file));
                            try {
                                activity.startActivity(share);
                            } catch (ActivityNotFoundException e) {
                                // The share intent is tied to one package, so a missing app is
                                // caught here, since start is not used on this path.
                                showToast("WhatsApp is not installed", appContext);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // The downloader's error is not shown; the user sees the same text for any
                        // failure.
                        showToast("Failed to save video", appContext);
                    }
                }));
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Without the permission, nothing is downloaded.
                showToast("Storage permission denied !", appContext);
            }
        }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    private static ApiService api() {
        // Builds a new service proxy from the shared Retrofit on every call.
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * Shared by openImage and playVideo; only the MIME type differs.
     */
    private static void view(Activity activity, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, new File(path)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Any intent without a handler ends in this toast instead of an exception.
            showToast("No app found to open this", context);
        }
    }
}
