package com.lanravik.launcher.dna.ui;

import util.PermissionUtils;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Disclosure block that explains why a permission or setting is requested, with a title, a message
 * and an agreement checkbox that starts checked. setup() picks the text for the given action: the
 * settings or all-files access action, the contacts permission, or the accessibility setting; any
 * other action leaves the texts from the layout unchanged. isAgreed() reports the checkbox, which
 * stays checked unless the user clears it.
 */
public class PermissionDescGuide extends ConstraintLayout {

    public TextView titleView, subtitleView;
    public MaterialCheckBox agreeCheckBox;

    public PermissionDescGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.permission_desc_guide, this);
        titleView = findViewById(R.id.desc_title);
        subtitleView = findViewById(R.id.desc_message);

        agreeCheckBox = findViewById(R.id.permission_agree);
        agreeCheckBox.setChecked(true);
    }

    public boolean isAgreed() {
        return agreeCheckBox.isChecked();
    }

    public void setup(String action) {
        if (  TextUtils.equals(PermissionUtils.SETTINGS_PERMISSION_ACTION, action)
           || TextUtils.equals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", action)) {
            titleView.setText(R.string.prominent_disclosure_usage_title);
            subtitleView.setText(R.string.prominent_disclosure_usage_subtitle);
        } else if (TextUtils.equals(Manifest.permission.READ_CONTACTS, action)) {
            titleView.setText(R.string.prominent_disclosure_contacts_title);
            subtitleView.setText(R.string.prominent_disclosure_contacts_subtitle);
        } else if (TextUtils.equals("AccessibilitySetting", action)) {
            titleView.setText(R.string.prominent_disclosure_accessibility_title);
            subtitleView.setText(R.string.prominent_disclosure_accessibility_subtitle);
        }
    }
}
