package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

// Stand-in for Play Billing's proxy activity: no store flow exists here, so it finishes at once
// and its receiver, when one was handed in, hears that the user cancelled (response code 1).
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            g = intent.getParcelableExtra("external_payment_dialog_result_receiver");
        }
        if (g != null) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 1);
            g.send(1, result);
        }
        finish();
    }
}
