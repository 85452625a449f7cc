package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for Play Core's dialog wrapper: the Play Store is not on this device, so it closes
// at once as cancelled.
public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
