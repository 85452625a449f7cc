/*
 * Settings screen for the app drawer with a live preview. Its switches and two seek bars write
 * directly into DisplayPrefs and AppSettings. The preview shows the current wallpaper at the
 * screen's aspect ratio, with a spacer view whose top margin follows the alpha setting. The
 * activity is registered as a wallpaper listener from onCreate to onDestroy so the preview reloads
 * when the wallpaper changes, and it also reloads after storage permission is granted. When no
 * wallpaper bitmap is available, a hint is shown that requests that permission when tapped.
 */
package com.lanravik.launcher.setting;

import androidx.core.app.ActivityCompat;

import util.DensityUtils;
import util.LayoutUtils;
import util.PermissionUtils;
import utils.HapticUtils;

import screen.ScreenMetrics;

import wallpaper.WallpaperChangeListener;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.DisplayPrefs;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class AzSettings extends BaseActivity implements WallpaperChangeListener {
    public TextView titleView;
    public TextView statusView;
    public SwitchMaterial firstSwitch;
    public SwitchMaterial themeSwitch;
    public TextView firstLabelView;
    public SwitchMaterial firstOptionSwitch;
    public TextView secondLabelView;
    public SwitchMaterial secondOptionSwitch;
    public SwitchMaterial lockSwitch;
    public SeekBar blurSeekbar;
    public SeekBar alphaSeekbar;
    public ConstraintLayout previewLayout;
    public TextView permissionHintView;
    public TextView alphaValueView;
    public View marginView;

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = findViewById(R.id.title);
        statusView = findViewById(R.id.status);
        firstSwitch = findViewById(R.id.first_switcher);
        themeSwitch = findViewById(R.id.blur_switch);
        firstLabelView = findViewById(R.id.first_label);
        firstOptionSwitch = findViewById(R.id.first_option_switch);
        secondLabelView = findViewById(R.id.second_label);
        secondOptionSwitch = findViewById(R.id.second_option_switch);
        lockSwitch = findViewById(R.id.lock_switcher);
        blurSeekbar = findViewById(R.id.blur_seekbar);
        alphaSeekbar = findViewById(R.id.alpha_seekbar);
        previewLayout = findViewById(R.id.preview_layout);
        permissionHintView = findViewById(R.id.permission_hint);
        permissionHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint asks for external-storage read access; the answer arrives in
                // onRequestPermissionsResult, which does not compare this request code.
                ActivityCompat.requestPermissions(AzSettings.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 77781);
            }
        });
        alphaValueView = findViewById(R.id.alpha_value);
        marginView = findViewById(R.id.margin);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean isSystemUiHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_az_settings;
    }

    @Override
    public void setupView() {
        super.setupView();

        titleView.setText(R.string.manage_app_library);

        // Each control is set from its stored value before its listener is attached, so the
        // initial setChecked or setProgress does not write anything back.
        themeSwitch.setChecked(DisplayPrefs.getInstance().isThemeEnabled());
        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DisplayPrefs.getInstance().setThemeEnabled(isChecked);
            }
        });

        firstLabelView.setText(R.string.show_c_section);
        // The two section switches guard each other: each is enabled only while the other is
        // checked, so they cannot both be switched off here. With both on, turning the first off
        // disables the second and leaves it on. If both are stored off, both start disabled.
        firstOptionSwitch.setChecked(AppSettings.getInstance().isFirstOptionEnabled());
        firstOptionSwitch.setEnabled(AppSettings.getInstance().isSecondOptionEnabled());
        firstOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                secondOptionSwitch.setEnabled(isChecked);
                AppSettings.getInstance().setFirstOptionEnabled(isChecked);
            }
        });

        secondLabelView.setText(R.string.show_s_section);
        secondOptionSwitch.setChecked(AppSettings.getInstance().isSecondOptionEnabled());
        secondOptionSwitch.setEnabled(AppSettings.getInstance().isFirstOptionEnabled());
        secondOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                firstOptionSwitch.setEnabled(isChecked);
                AppSettings.getInstance().setSecondOptionEnabled(isChecked);
            }
        });

        lockSwitch.setChecked(AppSettings.getInstance().isLockEnabled());
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setLockEnabled(isChecked);
            }
        });

        // The stored blur is a fraction from 0 to 1, shown as progress from 0 to 100.
        blurSeekbar.setProgress((int) (AppSettings.getInstance().getBlurRadius() * 100));
        blurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float fraction = progress * 1.0f / 100;
                AppSettings.getInstance().setBlurRadius(fraction);
                // The second argument grows with the fraction and stays within 1..255: 0 gives 1,
                // 0.5 gives 128, and 1.0 gives 256, which is capped to 255.
                HapticUtils.vibrate(10, Math.min((int) (fraction * 255) + 1, 255));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        alphaSeekbar.setProgress((int) (AppSettings.getInstance().getAlpha() * 100));

        // Runs on the first pre-draw, once the preview has a height, to place the spacer. It
        // removes itself so later frames keep the margin set by the seek bar, and it returns true
        // so the frame still draws.
        previewLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                previewLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) marginView.getLayoutParams();
                // Half the preview height, with integer division first, times alpha: a height of
                // 1201 and alpha 0.5 give 600 × 0.5 = 300.
                lp.topMargin = (int) (previewLayout.getHeight() / 2 * AppSettings.getInstance().getAlpha());
                marginView.setLayoutParams(lp);
                return true;
            }
        });
        // The label shows half the screen width scaled by alpha, e.g. 1080 wide at 0.3 gives 162.
        alphaValueView.setText(getString(R.string.pull_to_app_drawer_y, (int) (DensityUtils.getScreenWidth() / 2 * AppSettings.getInstance().getAlpha())));
        alphaSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppSettings.getInstance().setAlpha(progress * 1.0f / 100);
                // Uses the same formulas with the live progress, the label from the screen width
                // and the spacer from the preview height. The int product is divided by 100 as a
                // float, e.g. 540 × 30 / 100 = 162.
                alphaValueView.setText(getString(R.string.pull_to_app_drawer_y, (int) (DensityUtils.getScreenWidth() / 2 * progress * 1.0f / 100)));
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) marginView.getLayoutParams();
                lp.topMargin = (int) (previewLayout.getHeight() / 2 * progress * 1.0f / 100);
                marginView.setLayoutParams(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) previewLayout.getLayoutParams();
        // Gives the preview the screen's width/height ratio as a float string, e.g. 1080×2400
        // gives "0.45", which ConstraintLayout reads as width:height.
        lp.dimensionRatio = String.valueOf(ScreenMetrics.getInstance().getWidth() * 1.0f / ScreenMetrics.getInstance().getHeight());
        previewLayout.setLayoutParams(lp);

        updateWallpaperPreview();
    }

    private void updateWallpaperPreview() {
        Bitmap wallpaper = WallPagerHelper.getInstance().getWallpaperBitmap(this, 77788);
        // A null bitmap leaves the current background in place and shows the permission hint.
        if (wallpaper != null) {
            previewLayout.setBackground(new BitmapDrawable(getResources(), wallpaper));
            permissionHintView.setVisibility(View.GONE);
        } else {
            permissionHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the shared WallPagerHelper does not go on
        // holding or calling a destroyed activity.
        WallPagerHelper.getInstance().addWallpaperChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WallPagerHelper.getInstance().removeWallpaperChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and its result are checked. An empty array, as after an
        // interrupted request, is skipped by the length check. Because the request code is not
        // compared, any granted storage request refreshes the preview.
        if (permissions.length > 0 && permissions[0].equals(PermissionUtils.storagePermission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateWallpaperPreview();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWallpaperChanged() {
        // Reloads the preview whenever WallPagerHelper reports a new wallpaper.
        updateWallpaperPreview();
    }
}
