/*
 * Shows a fixed maintenance notice and keeps the screen on. Both the close text and the back
 * button start the exit activity with "Exitme" set to true and clear the task, so the user cannot
 * return to this screen.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityAppMaintenanceDetailsPageAbayaKaylee extends AppCompatActivity implements View.OnClickListener {
    private TextView headerText, messageText, closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_app_maintenance_new_com_display_cahora_lydia);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerText = findViewById(R.id.txtHeader);
        messageText = findViewById(R.id.txtMsg);
        closeButton = findViewById(R.id.txtCloseApp);

        headerText.setText("App is under maintenance mode!");
        messageText.setText("App is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.");
        closeButton.setOnClickListener(this);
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
    public void onClick(View view) {
        if (view.getId() == R.id.txtCloseApp) {
            // The close text reuses the back path, so both leave the same way.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this,
                    CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class);
            intent.putExtra("Exitme", true);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
            // included, so it does not need its own finish call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Passing 0 and 0 turns off the transition animation for the switch.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            // If the start fails, the error is only printed and the user stays on this screen.
            e.printStackTrace();
        }
    }
}
