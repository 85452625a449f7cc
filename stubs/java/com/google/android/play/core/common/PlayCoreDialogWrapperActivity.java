package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

// Stand-in for Play Core's dialog wrapper: the Play Store is not on this device, so it closes
// at once as cancelled and tells the caller's result_receiver so.
public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        ResultReceiver receiver = (ResultReceiver) getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(RESULT_CANCELED, null);
        }
        finish();
    }
}
