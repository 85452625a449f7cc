/*
 * Screen that guides the user through the storage and contacts permissions the launcher still
 * lacks. refreshPermissionState runs on setup and on each resume: it closes the screen once
 * everything is granted and otherwise shows a guide only for each missing permission. The grant
 * button collects the permissions whose guides the user agreed to and passes them to
 * PermissionUtils.request.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.KeyboardUtils;
import util.PermissionUtils;
import screen.ScreenMetrics;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.ui.PermissionDescGuide;

import java.util.HashSet;
import java.util.Set;

public class PermissionListActivity extends TitledActivity {

    public TextView descriptionText, grantButton;
    public PermissionDescGuide storageGuide, contactsGuide;

    @Override
    public void bindViews() {
        super.bindViews();
        descriptionText = findViewById(R.id.txt_all_files_perm_desc);
        storageGuide = findViewById(R.id.perm_desc_storage);
        contactsGuide = findViewById(R.id.perm_desc_contacts);
        grantButton = findViewById(R.id.btn_grant);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void setupView() {
        super.setupView();
        // Fills the description with the app's name.
        descriptionText.setText(getString(R.string.all_files_permission_desc, getString(R.string.app_name)));
        refreshPermissionState();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) grantButton.getLayoutParams();
        // Sets the grant button's bottom margin from the ScreenMetrics inset.
        layoutParams.bottomMargin = ScreenMetrics.getInstance().getInset(4);
        grantButton.setLayoutParams(layoutParams);
        grantButton.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.title_permission;
    }

    public void refreshPermissionState() {
        if (PermissionUtils.allGranted()) {
            // Because onResume also calls this, the screen closes when the user returns from
            // system settings with everything granted.
            finish();
            return;
        }
        if (!PermissionUtils.hasStoragePermission()) {
            storageGuide.setup(PermissionUtils.storagePermission);
            storageGuide.setVisibility(View.VISIBLE);
        } else storageGuide.setVisibility(View.GONE);
        if (!PermissionUtils.hasContactsPermission()) {
            contactsGuide.setup(Manifest.permission.READ_CONTACTS);
            contactsGuide.setVisibility(View.VISIBLE);
        } else contactsGuide.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == grantButton) {
            // When nothing is missing, the button opens the app's system details page instead of
            // making a request.
            if (PermissionUtils.allGranted()) {
                KeyboardUtils.openAppDetails(getContext(), getPackageName());
                return;
            }
            Set<String> set = new HashSet<>();
            if (storageGuide.isAgreed()) {
                // Where all-files access is needed, storage is requested through the settings
                // action string instead of the runtime storage permission.
                if (PermissionUtils.needsAllFilesAccess()) set.add("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                else set.add(PermissionUtils.storagePermission);
            }
            if (contactsGuide.isAgreed()) set.add(Manifest.permission.READ_CONTACTS);
            if (set.isEmpty()) {
                // The toast tells the user nothing was selected; request is still called
                // afterwards, with the empty set.
                Toast.makeText(getContext(), R.string.permission_is_not_requested, Toast.LENGTH_LONG).show();
            }
            PermissionUtils.request(this, true, set);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && permissions[0].equals(PermissionUtils.storagePermission)) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks after returning from any permission dialog or settings screen.
        refreshPermissionState();
    }
}
