/*
 * Activity that asks for landscape orientation on newer systems and leaves orientation unspecified
 * on older ones, then starts the service that brings it back whenever the screen turns on.
 */
package com.daldevio.app;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class LauncherActivity extends BaseActivity {
    @Override
    protected Uri getLaunchUri() {
        return super.getLaunchUri();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One and only one of them will be effective
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        ScreenOnRelaunchService.launch(this);
    }
}
