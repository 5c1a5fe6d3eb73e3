/*
 * Prompts for an app update using the launching extras. A compulsory flag of 1 hides the skip
 * button. Update opens the store page for the given package, skip goes to the start screen, and
 * back goes to the exit activity and clears the task. Without extras it shows an error toast and
 * goes straight to the start screen.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import util.VideoShareUtils;

public class ActivityAppUpdateALydia extends AppCompatActivity implements View.OnClickListener {
    private TextView headerText, messageText, updateButton, skipButton;
    /**
     * Only the value 1 makes the update compulsory; any other value, including 0 for a missing
     * extra, keeps skip visible.
     */
    private int isCompulsory = 0;
    private String externalPackage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_app_update_status_user_user_canyon_aubree);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerText = findViewById(R.id.txtHeader);
        messageText = findViewById(R.id.txtMsg);
        skipButton = findViewById(R.id.txtSkip);
        updateButton = findViewById(R.id.txtAppUpdate);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isCompulsory = bundle.getInt("is_complusary_update");
            externalPackage = bundle.getString("external_package");

            // The buttons get listeners only when extras exist; otherwise the screen leaves at
            // once.
            updateButton.setOnClickListener(this);
            skipButton.setOnClickListener(this);

            headerText.setText("App update available !");
            messageText.setText("a new version of the application available on play store please download it and enjoy with new features!");

            if (isCompulsory == 1) {
                skipButton.setVisibility(View.GONE);
            }
        } else {
            VideoShareUtils.showErrorToast(this);
            launchStartScreen();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txtAppUpdate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + externalPackage));
                startActivity(intent);
            } catch (Exception e) {
                // When nothing can handle the market URI, the error is printed and the user stays
                // on this prompt.
                e.printStackTrace();
            }
        } else if (id == R.id.txtSkip) {
            launchStartScreen();
        }
    }

    private void launchStartScreen() {
        // Finishing after the start means back from the start screen does not return to this
        // prompt.
        Intent intent = new Intent(this, ActivityStartScreenEliana.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never acts as skip, even when the update is optional; it always goes to the exit
        // activity.
        try {
            Intent intent = new Intent(this, CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class);
            intent.putExtra("Exitme", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
