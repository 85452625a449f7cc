/*
 * Shows the first-run guide screen with a main-feature switch, a blur switch, a run-mode radio
 * group, a grid preview, a storage-permission hint and a confirm button. initViews inflates the
 * layout and initData2 looks up the views. postInit wires the listeners, loads the app list on a
 * background executor and sets the permission state. The ready flag and clickCallback link that
 * load to the confirm button: an early press fades the screen and defers, and the press is
 * replayed once loading ends. A press when ready records the guide as shown, tells the progress
 * listener, and removes this view after a fade.
 */
package com.lanravik.launcher.dna.style.base.ui;

import screen.ScreenMetrics;
import com.lanravik.launcher.dna.user.DockSettings;

import apps.AppListManager;

import callback.ActionCallback;
import card.BackgroundType;

import executor.AsyncExecutor;

import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.PermissionUtils;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class LaunchGuider extends BaseFrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set on the main thread once the app list has loaded; confirm presses before that are
     * deferred.
     */
    public boolean ready;
    public SwitchMaterial mainSwitch;
    public View confirmButton;
    public ProgressListener progressListener;
    /**
     * Replays the confirm press after loading; it is created by the first early press and stays
     * non-null afterwards.
     */
    public ActionCallback clickCallback;
    public SwitchMaterial blurSwitch;
    public ImageView permissionIcon;
    public TextView permissionText;
    public LinearLayoutCompat contentLayout;
    public RadioGroup modeGroup;
    public GridPreview gridPreview;

    public LaunchGuider(Context context) {
        super(context);
    }

    @Override
    public void initData2() {
        setId(R.id.leader_guide);

        contentLayout = findViewById(R.id.guide_style_layout);

        mainSwitch = findViewById(R.id.enable_main_switch);
        permissionText = findViewById(R.id.grant_permission_hint_text);
        permissionIcon = findViewById(R.id.check_icon);
        confirmButton = findViewById(R.id.yes_btn);
        blurSwitch = findViewById(R.id.enable_blur_switch);
        gridPreview = findViewById(R.id.pre_grid_layout);
        modeGroup = findViewById(R.id.run_mode_group);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(2131558564, this);

        setBackgroundColor(getResources().getColor(2131099775));
    }

    @Override
    public void postInit() {
        // The switch state is set before its listener is attached, so this does not write the
        // setting back.
        mainSwitch.setChecked(AppSettings.getInstance().isMainEnabled());
        mainSwitch.setOnCheckedChangeListener(this);

        confirmButton.setOnClickListener(this);
        ((FrameLayout.LayoutParams) confirmButton.getLayoutParams()).bottomMargin = ScreenMetrics.getInstance().getInset(4);

        // The content gets bottom padding of the same inset plus 70 dp, leaving room for the
        // confirm button, whose bottom margin uses that inset.
        int spacing = ScreenMetrics.getInstance().getInset(4);
        contentLayout.setPadding(0, 0, 0, spacing + DensityUtils.dpToPx(70F));

        blurSwitch.setChecked(DockSettings.getInstance().isDockEnabled());
        blurSwitch.setOnCheckedChangeListener(this);
        permissionText.setOnClickListener(this);
        modeGroup.setOnCheckedChangeListener(this);
        modeGroup.check(AppSettings.getInstance().isStandardMode() ? R.id.run_mode_standard : R.id.run_mode_accessibility);

        // Loads the app list off the main thread, then marks it ready on the main thread, where
        // onClick stores the callback; if confirm was already pressed, the click is repeated.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppListManager.getInstance().update(null);
                post(new Runnable() {
                    @Override
                    public void run() {
                        ready = true;
                        if (clickCallback != null) {
                            clickCallback.onAction();
                        }
                    }
                });
            }
        });

        updatePermissionState();
    }

    /**
     * With storage access granted, the background type becomes BLUR and a check icon replaces the
     * hint. Otherwise the hint text is shown, and tapping it posts a storage request event from
     * onClick.
     */
    public void updatePermissionState() {
        if (PermissionUtils.isStorageGranted()) {
            UserSettings.getInstance().setBackgroundType(BackgroundType.BLUR);
            permissionText.setVisibility(GONE);
            permissionIcon.setVisibility(VISIBLE);
        } else {
            permissionText.setText(2131951980);
            permissionText.setVisibility(VISIBLE);
            permissionIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A blur change rebuilds the preview rows and the dock band, since GridPreview reads dock
        // state when it sizes the rows.
        if (buttonView == blurSwitch) {
            UserSettings.getInstance().setBlurEnabled(isChecked);
            gridPreview.updateRows();
            gridPreview.updateDockVisibility();

        } else if (buttonView == mainSwitch) {
            AppSettings.getInstance().setMainEnabled(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == modeGroup) {
            if (checkedId == R.id.run_mode_standard) {
                AppSettings.getInstance().setStandardMode(true);
            } else if (checkedId == R.id.run_mode_accessibility) {
                AppSettings.getInstance().setStandardMode(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // An early press calls onProgress and starts a 700 ms fade only when a listener is
            // set. The callback is created only once, so repeated early presses do not stack
            // replays.
            if (!ready) {
                if (progressListener != null) {
                    progressListener.onProgress();
                    animate().alpha(0F).setDuration(700).setInterpolator(Interpolators.STANDARD).start();
                }

                // Clicks again once the app list has loaded
                if (clickCallback == null) {
                    clickCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            confirmButton.performClick();
                        }
                    };
                }

                return;
            }

            // Without a progress listener, a ready press does nothing. Otherwise any pending fade
            // is cancelled, and a 500 ms fade detaches this view from its parent when it ends.
            if (progressListener != null) {
                AppSettings.getInstance().markGuideShown();
                AppSettings.getInstance().setGuideTime(System.currentTimeMillis());

                progressListener.finish();
                animate().cancel();
                animate().alpha(0F).setDuration(500).setInterpolator(Interpolators.STANDARD).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(LaunchGuider.this);
                        }
                    }
                }).start();
            }

        } else if (v == permissionText) {
            KeyboardUtils.postEvent(getContext(), "ask_per_storage", null);
        }
    }

    public void setOnProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Callbacks for the guide's host: onProgress on an early confirm press, and finish when the
     * guide completes.
     */
    public interface ProgressListener {
        void onProgress();

        void finish();
    }

}
