package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for Play services' resolution activity: Play services are not on this device, so
// there is nothing to resolve and it closes as cancelled.
public class GoogleApiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
