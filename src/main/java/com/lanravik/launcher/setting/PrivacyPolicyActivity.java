/*
 * Shows one of two privacy policy texts chosen by the int extra "type", which readExtras stores
 * for both setupView and getTitleId. A value of 1 selects privacy_policy_desc with
 * privacy_policy_title, and any other value, including 0 from a missing extra, selects the second
 * text and profile_privacy_policy.
 */
package com.lanravik.launcher.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;

public class PrivacyPolicyActivity extends TitledActivity {
    public TextView contentView;
    public int policyType;

    @Override
    public void bindViews() {
        super.bindViews();
        contentView = findViewById(R.id.content_view);
    }

    @Override
    public boolean isSystemUiHidden() {
        return true;
    }

    @Override
    public boolean isKeepAlive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        policyType = bundle.getInt("type");
    }

    @Override
    public void setupView() {
        super.setupView();
        // The string resource is parsed as HTML in compact mode, so block elements are separated
        // by single line breaks.
        contentView.setText(Html.fromHtml(getString(
                        policyType == 1 ? R.string.privacy_policy_desc : R.string.privacy_policy_desc_2),
                Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getTitleId() {
        return policyType == 1 ? R.string.privacy_policy_title : R.string.profile_privacy_policy;
    }

    @Override
    public void onClick(View view) {

    }
}
