/*
 * Thanks screen. Launched with Exitme true, it finishes at once, which after the exit screen's
 * task clear ends the app.
 */
package full_screen.videostatus.king.status.saver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_pigeon_lillian_canyon_arianna);
        if (getIntent().getBooleanExtra("Exitme", false)) {
            finish();
        }
    }

    /**
     * With no super call, back presses never close this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
