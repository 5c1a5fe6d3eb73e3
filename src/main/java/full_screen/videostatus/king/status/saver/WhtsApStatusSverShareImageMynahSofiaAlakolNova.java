/*
 * Scans the status folder on shared storage once storage permission is granted. Each JPEG, MP4 or
 * GIF file becomes a list entry with a content URI and its size, and the entries are sorted newest
 * first and shown in a two-column grid. All row actions from the adapter arrive in one listener:
 * open, share, copy into MixVideos/saved, or copy and then share the copy. Opens are counted, and
 * some are deferred until an interstitial finishes, so the chosen index is kept in a field that
 * onAction reads. The permission check runs last in onCreate, after the adapter exists, because
 * the granted callback notifies that adapter.
 */
package full_screen.videostatus.king.status.saver;

import app.media.MediaFilesAdapter;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;

import model.extra.VidFilesPojoSophiaPeyton;

import util.AdHelper;
import util.VideoShareUtils;

/**
 * Lists status files from the status folder, newest first, and lets the user open, share, save or
 * save-then-share each one. Every third open goes through an interstitial and finishes in
 * onAction.
 */
public class WhtsApStatusSverShareImageMynahSofiaAlakolNova extends AppCompatActivity implements ActionCallback {

    /**
     * Gives the grid's column count as 3 - 1 = 2.
     */
    private final int SPAN_COUNT = 3;
    private RelativeLayout adContainer;
    private ImageView closeButton;
    private MediaFilesAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter. The permission callback refills it and
     * every click reads from it by index.
     */
    private final ArrayList<VidFilesPojoSophiaPeyton> videoFiles = new ArrayList<VidFilesPojoSophiaPeyton>();

    private View loaderView;
    private LinearLayoutManager layoutManager;
    private PermissionListener permissionListener;
    private File statusDir;
    private File savedDir;

    private ActionCallback adCallback;
    /**
     * Counts only open actions (action 0), not shares or saves.
     */
    private int clickCount = 0;
    /**
     * Written on each open and read later by onAction, which has no index of its own.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.actvity_status_save_user_user_kite_penelope_cardiel_aubree);

        adContainer = (RelativeLayout) findViewById(R.id.sampleAdplace);
        loaderView = findViewById(R.id.relative_loader);
        // Destination folder for both the save and the save-then-share actions.
        savedDir = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved");
        statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

        recyclerView = (RecyclerView) findViewById(R.id.mediarecycelrview);
        closeButton = (ImageView) findViewById(R.id.imgclose);

        AdHelper.showBanner(this, getWindow().getDecorView().getRootView());
        adCallback = this;
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds(this);

        permissionListener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {

                // Created only after the grant, since writing to shared storage needs the
                // permission.
                if (!savedDir.exists()) {
                    savedDir.mkdirs();
                }

                loaderView.setVisibility(View.VISIBLE);
                // Clearing first keeps a repeated grant from listing the same files twice.
                videoFiles.clear();

                // Without a status folder the list stays empty and only the loader is hidden.
                if (!statusDir.exists()) {
                    loaderView.setVisibility(View.GONE);
                    return;
                }
                // listFiles returns null if the path is not a readable directory: nothing listed.
                File[] files = statusDir.listFiles();
                if (files == null) files = new File[0];
                List<File> list = new ArrayList<File>(Arrays.asList(files));


                // newest files first
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        // Example: file A modified at 2000 and file B at 1000 gives diff 1000 > 0,
                        // so compare returns -1 and A sorts before B.
                        long diff = object1.lastModified() - object2.lastModified();
                        if (diff > 0) {
                            return -1;
                        } else if (diff == 0) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }

                });


                for (int i = 0; i < list.size(); i++) {

                    File file = list.get(i);
                    String path = file.getAbsolutePath();
                    // The extension keeps its dot; "/x/a.MP4" gives ".MP4", which the
                    // case-insensitive checks below accept.
                    String extension = path.substring(path.lastIndexOf("."));

                    // type codes: 4 = image, 3 = video, 5 = gif, 0 = unsupported
                    int type = 0;
                    if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".jpeg")) {

                        type = 4;

                    } else if (extension.equalsIgnoreCase(".mp4")) {

                        type = 3;

                    } else if (extension.equalsIgnoreCase(".gif")) {

                        type = 5;

                    }

                    // Files of any other extension are skipped and never reach the adapter.
                    if (type > 0) {

                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(getApplicationContext(),
                                    "full_screen.videostatus.king.status.saver.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        // Both sizes use integer division. Example: 3,500,000 bytes gives 3417 kb
                        // and 3 mb.
                        long kb = 0;
                        long mb = 0;
                        try {
                            kb = file.length() / 1024;
                            mb = kb / 1024;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        videoFiles.add(new VidFilesPojoSophiaPeyton(file.getName(), uri, path, type, kb, mb));
                    }
                }

                loaderView.setVisibility(View.GONE);
                // The adapter is notified only when at least one supported file was found.
                if (videoFiles.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                VideoShareUtils.showToast("Storage permission denied !", WhtsApStatusSverShareImageMynahSofiaAlakolNova.this);
            }
        };

        // Two columns; see the layout manager class at the end of this file.
        layoutManager = new SafeGridLayoutManager(this, SPAN_COUNT - 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaFilesAdapter(this, videoFiles);
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new MediaFilesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int index, int action) {

                // -1 stands for a row with no valid position, so the click is dropped.
                if (index == -1) {
                    return;
                }

                final VidFilesPojoSophiaPeyton item = videoFiles.get(index);

                if (action == 0) {
                    // The index is kept so onAction can open the same item after the
                    // interstitial.
                    selectedIndex = index;

                    clickCount++;

                    // every third open shows an interstitial first
                    if (clickCount % 3 == 0) {
                        adContainer.setVisibility(View.VISIBLE);

                        // The ad container stays visible for 600 ms before it is hidden and the
                        // interstitial is requested with this activity as the callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adContainer.setVisibility(View.GONE);
                                ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(32, adCallback);
                            }
                        }, 600);

                    } else {
                        // selectedIndex was just set to index, so this is the same entry as item.
                        VidFilesPojoSophiaPeyton selecteItem = videoFiles.get(selectedIndex);
                        if (item.getType() == 5 || selecteItem.getType() == 4) {

                            VideoShareUtils.openImage(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, selecteItem.getPath());

                        } else if (selecteItem.getType() == 3) {

                            VideoShareUtils.playVideo(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, selecteItem.getPath());
                        }
                    }

                } else if (action == 1) {

                    String message = getString(R.string.appsharelink);
                    VideoShareUtils.shareMedia(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, message, item.getPath());

                } else if (action == 2) {

                    // The copy keeps the original file name. FileOutputStream truncates an
                    // existing file with that name, so saving twice overwrites the earlier copy.
                    File file2 = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved/" + item.getName());

                    try (InputStream in = new FileInputStream(new File(item.getPath()));
                         OutputStream out = new FileOutputStream(file2)) {

                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in 1 KB chunks until read returns -1 at end of file.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();

                        // The toast is shown only after the whole copy succeeded; any IOException,
                        // including a missing source file, shows the failure toast instead.
                        VideoShareUtils.showToast("Status saved in \"MixVideos/saved\" folder", WhtsApStatusSverShareImageMynahSofiaAlakolNova.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                        VideoShareUtils.showToast("Failed to save status", WhtsApStatusSverShareImageMynahSofiaAlakolNova.this);
                    }


                } else if (action == 3) {

                    // Same copy as the save action, but it is the copy in the saved folder that
                    // gets shared, not the status file.
                    File file2 = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved/" + item.getName());

                    try (InputStream in = new FileInputStream(new File(item.getPath()));
                         OutputStream out = new FileOutputStream(file2)) {

                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();

                        String message = getString(R.string.appsharelink);
                        VideoShareUtils.shareFile(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, file2, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        VideoShareUtils.showToast("Failed to Share status", WhtsApStatusSverShareImageMynahSofiaAlakolNova.this);
                    }
                }
            }
        };

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The rationale and denied dialogs use the texts set below. check() either calls the
        // listener at once if both permissions are already held or asks the user first.
        TedPermission.Builder permissionBuilder = TedPermission.with(this);
        permissionBuilder.setPermissionListener(permissionListener);
        permissionBuilder.setRationaleTitle("Storage access permission !"); // 권한 요청용 다이얼로그 타이틀
        permissionBuilder.setRationaleMessage("This permission will help to find status file from phone storage"); // 권한 요청용 다이얼로그 메시지
        permissionBuilder.setDeniedTitle("Permission denied ?");   // 권한 거부시 다이얼로그 타이틀
        permissionBuilder.setDeniedMessage("If you denied storage access permission you will not be retrieve your status files"); // 권한 거부시 다이얼로그 메시지
        permissionBuilder.setGotoSettingButtonText("Setting");  // 권한 설정 다이얼로그 이동를 위한 버튼 텍스트
        permissionBuilder.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        permissionBuilder.check();
    }

    @Override
    public void onAction(int adType) {
        // A callback arriving while the activity is closing is ignored, so no viewer is launched
        // from a dying activity.
        if (isFinishing()) return;

        // The work is posted to the UI thread whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ads are requested again before the deferred open, so one is ready for the next
                // third open.
                ZnkBigVideosEllaAlbertClara.getInstance().loadAds(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this);
                VidFilesPojoSophiaPeyton selectedItem = videoFiles.get(selectedIndex);
                if (selectedItem.getType() == 5 || selectedItem.getType() == 4) {

                    VideoShareUtils.openImage(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, selectedItem.getPath());

                } else if (selectedItem.getType() == 3) {

                    VideoShareUtils.playVideo(WhtsApStatusSverShareImageMynahSofiaAlakolNova.this, selectedItem.getPath());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //Always call the superclass method first
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The ad SDK is told about the activity's pause and resume so it can follow the activity
        // lifecycle.
        IronSource.onPause(this);
    }

    /**
     * An IndexOutOfBoundsException thrown during layout is printed instead of ending the app. The
     * grid always has two spans, whatever count is passed in.
     */
    final class SafeGridLayoutManager extends GridLayoutManager {
        SafeGridLayoutManager(Context context, int count) {
            super(context, 2);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every view of this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
