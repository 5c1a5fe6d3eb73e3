/*
 * Downloaded-videos screen that hosts a single VideoStatusFragment tab in a ViewPager. The pager
 * and its adapter are built in a runnable posted 10 ms after onCreate. That runnable in turn posts
 * PagerSelectRunnable 100 ms later, which reads downloadedFragment, so the fragment must be
 * assigned before that post. The close icon acts as back, and the other icon opens
 * WhtsApStatusSverShareImageMynahSofiaAlakolNova. IronSource is told of each resume and pause.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.media.FragmentTabAdapter;
import app.videofeed.VideoStatusFragment;

public class ActivityStatusAndLyricalPeyton extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ImageView closeImage,languageImage;
    private TextView headerText;
    VideoStatusFragment downloadedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.actvity_downloaded_fragment_camila_caratasca_peyton);
        viewPager = findViewById(R.id.viewPager);
        closeImage = findViewById(R.id.imgclose);
        languageImage = findViewById(R.id.imgChangeLng);
        headerText=findViewById(R.id.txtHeader);
        headerText.setText("Downloaded Videos");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the main thread in onCreate, so this already runs
                // there and runOnUiThread executes the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        FragmentTabAdapter fragmentAdapter = new FragmentTabAdapter(ActivityStatusAndLyricalPeyton.this.getSupportFragmentManager());
                        if (downloadedFragment == null) {
                            downloadedFragment = new VideoStatusFragment();
                        }
                        fragmentAdapter.addFragment(downloadedFragment, "Status Saver");
                        new Handler().postDelayed(new PagerSelectRunnable(ActivityStatusAndLyricalPeyton.this, viewPager), 100);
                        // The adapter is set right after the post, and the 100 ms delay lets it be
                        // in place before PagerSelectRunnable selects page 0.
                        viewPager.setAdapter(fragmentAdapter);
                    }
                });
            }
        }, 10);

        closeImage.setOnClickListener(this);
        languageImage.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgChangeLng:
                Intent intent = new Intent(this,WhtsApStatusSverShareImageMynahSofiaAlakolNova.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onResume() {
        super.onResume();
        // IronSource expects the activity's resume and pause to be forwarded to it.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
