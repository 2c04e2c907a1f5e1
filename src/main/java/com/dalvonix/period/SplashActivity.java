package com.dalvonix.period;

import android.app.Activity;
import android.os.Bundle;

import com.dalvonix.period.util.PrefUtils;

/**
 * Launcher: the setup wizard until it has been completed once, the main tabs after that.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefUtils.isEvaluate()) {
            MainActivity.start(this);
        } else {
            EvaluateActivity.start(this);
        }
        // Finishes at once, so back from the next page leaves the app instead of coming here.
        finish();
    }
}
