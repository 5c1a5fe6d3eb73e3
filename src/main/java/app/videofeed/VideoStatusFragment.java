/*
 * Lists the mp4, jpg/jpeg and gif files in a "MixVideos/saved" folder on external storage and
 * shows them in a two-column grid where each can be opened or shared. Storage permission is
 * requested through TedPermission the first time the fragment is visible to the user. The grant
 * callback does the scan: it refills the list the adapter reads, then either refreshes the grid or
 * fills in the error panel. The retry link runs that same callback. onViewCreated must run before
 * the request, because it builds the listener and the views the callback touches.
 */
package app.videofeed;

import app.media.MediaGridAdapter;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import full_screen.videostatus.king.status.saver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.extra.VidFilesPojoSophiaPeyton;

public final class VideoStatusFragment extends Fragment implements View.OnClickListener {
    private View loaderView, errorView;
    private File savedDir;
    private final String[] extensions = {"mp4", "jpeg", "jpg", "gif"};
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private MediaGridAdapter adapter;
    /**
     * The same list object is handed to the adapter and refilled in place, so a rescan only needs
     * notifyDataSetChanged rather than a new adapter.
     */
    private final ArrayList<VidFilesPojoSophiaPeyton> files = new ArrayList<>();
    private SharedPreferences prefs;
    private TextView retryText, headerText, descText;
    private ImageView errorImage;
    private RelativeLayout adPlaceholder;
    private int spanCount = 3, clickCount = 1, selectedPosition = 0, retryCount = 0;
    /**
     * Set once the request has been made and never cleared, so each fragment instance asks at most
     * once, even after a denial.
     */
    private boolean permissionRequested = false;
    private com.gun0912.tedpermission.PermissionListener permissionListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getActivity().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dowlaod_layla_cardiel_peyton, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adPlaceholder = (RelativeLayout) view.findViewById(R.id.sampleAdplace);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        savedDir = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved");
        headerText = (TextView) view.findViewById(R.id.txtHeadetText);
        descText = (TextView) view.findViewById(R.id.txtDesc);
        retryText = (TextView) view.findViewById(R.id.txtTapToRetry);
        retryText.setOnClickListener(this);
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        recyclerView = (RecyclerView) view.findViewById(R.id.mediarecycelrview);
        // Fixed two-column grid; the class below wraps layout in a catch.
        layoutManager = new SafeGridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaGridAdapter(getActivity(), files);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new MediaGridAdapter.ItemClickListener() {
            @Override
            public final void onItemClick(int pos, int which) {
                // Position -1 matches RecyclerView.NO_POSITION and is ignored, so files.get never
                // sees it.
                if (pos != -1) {
                    VidFilesPojoSophiaPeyton item = files.get(pos);
                    // which 0 opens the item, 1 shares it along with the app share link, and any
                    // other value does nothing. Type 0 never reaches this list because the scan
                    // drops it.
                    if (which == 0) {
                        selectedPosition = pos;
                        clickCount++;
                        item = files.get(selectedPosition);
                        if (item.getType() == 4 || item.getType() == 5)
                            util.VideoShareUtils.openImage(getActivity(), item.getPath());
                        else if (item.getType() == 3)
                            util.VideoShareUtils.playVideo(getActivity(), item.getPath());
                    } else if (which == 1) {
                        String link = getString(R.string.appsharelink);
                        util.VideoShareUtils.shareMedia(getActivity(), link, item.getPath());
                    }
                }
            }
        };
        permissionListener = new com.gun0912.tedpermission.PermissionListener() {
            @Override
            public final void onPermissionGranted() {
                // The mkdirs result is not checked; if the folder still does not exist, listFiles
                // returns null and the guard at the null check skips the loop.
                if (!savedDir.exists()) savedDir.mkdirs();
                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                // Cleared first so that a retry rescan does not duplicate entries.
                files.clear();
                File[] found = savedDir.listFiles();
                if (found != null) {
                    for (File file : found) {
                        String path = file.getAbsolutePath(), name;
                        // Type codes: 3 = video, 4 = image, 5 = gif, 0 = unsupported
                        int type = 0;
                        // The extension is taken from the last dot in the full path. For example,
                        // "/x/clip.MP4" gives ".MP4", which matches case-insensitively and becomes
                        // type 3. A name with no dot gives "", which stays type 0 and is skipped.
                        int dot = path.lastIndexOf(".");
                        name = dot >= 0 ? path.substring(dot) : "";
                        if (name.equalsIgnoreCase(".jpg") || name.equalsIgnoreCase(".jpeg"))
                            type = 4;
                        else if (name.equalsIgnoreCase(".mp4"))
                            type = 3;
                        else if (name.equalsIgnoreCase(".gif"))
                            type = 5;
                        if (type > 0) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "full_screen.videostatus.king.status.saver.provider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            files.add(new VidFilesPojoSophiaPeyton(file.getName(), uri, path, type));
                        }
                    }
                }
                loaderView.setVisibility(View.GONE);
                // When nothing matched, the error panel is shown instead. Its retry link calls
                // this method again.
                if (files.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    retryText.setText("Tap to retry");
                    headerText.setText("No Status Found !");
                    descText.setText("There is no status to show. Make sure you watched status from whatsapp app then come here to save status");
                    errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onPermissionDenied(List<String> list) {
                // Denial only shows a toast. Because permissionRequested is already true, becoming
                // visible again does not re-prompt.
                util.VideoShareUtils.showToast("Storage permission denied !", getActivity());
            }
        };
    }

    // Swallows IndexOutOfBoundsException thrown by RecyclerView during layout
    final class SafeGridLayoutManager extends GridLayoutManager {
        SafeGridLayoutManager(Context context, int i) {
            super(context, 2);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Only IndexOutOfBoundsException is swallowed here; any other exception from
                // layout still propagates.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. isVisible() is false then, so nothing runs
        // until a later hint comes while the view is shown and the listener has been built.
        if (isVisible() && isVisibleToUser && !permissionRequested) {
            com.gun0912.tedpermission.TedPermission.Builder builder = com.gun0912.tedpermission.TedPermission.with(getActivity());
            builder.setPermissionListener(permissionListener);
            builder.setRationaleTitle("Storage access permission !");
            builder.setRationaleMessage("This permission will help to find status file from phone storage");
            builder.setDeniedTitle("Permission denied ?");
            builder.setDeniedMessage("If you denied storage access permission you will not be retrieve your status files");
            builder.setGotoSettingButtonText("Setting");
            // Read and write are requested together, and the result goes to the listener built in
            // onViewCreated.
            builder.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            builder.check();
            // check() returns before the user answers, so the flag is set right away; repeated
            // visibility hints while the dialog is open then cannot start a second request.
            permissionRequested = true;
        }
    }

    @Override
    public final void onClick(View v) {
        // "Tap to retry" shows only after a grant, so it rescans as the granted path does.
        if (v.getId() == R.id.txtTapToRetry) permissionListener.onPermissionGranted();
    }
}
