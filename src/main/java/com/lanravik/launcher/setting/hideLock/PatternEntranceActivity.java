/*
 * Shows the pattern-lock screen and acts on each finished pattern according to the task passed in
 * the extras. setupData picks check mode or draw mode. Check mode needs the lock enabled and a
 * pattern stored; it loads that pattern into savedPattern and hides cancel. Draw mode is used
 * otherwise. s compares drawn patterns, as the strings PatternLockUtils.a returns, against
 * savedPattern. It then stores a new pattern in LockSettings, launches the task's target, or asks
 * for another try. The pattern and icon are resized once, on the first draw, to suit the
 * orientation.
 */
package com.lanravik.launcher.setting.hideLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.LockSettings;

import java.util.List;

import hidelock.ThemeColors;
import com.lanravik.core.utils.KeyboardUtils;

public class PatternEntranceActivity extends TitledActivity implements PatternLockViewListener {

    /**
     * Holds the first new pattern drawn during a change (task 1) until the repeat draw is compared
     * with it.
     */
    public String firstPattern;
    /**
     * The stored pattern loaded in setupData, or the first draw when creating one; task 1 sets it
     * to the empty string once the old pattern is confirmed.
     */
    public String savedPattern;
    public ImageView iconView;
    /**
     * Counts new-pattern draws in task 1 only: 0 before the first, 1 while waiting for the repeat,
     * back to 0 on a mismatch.
     */
    public int attemptCount = 0;
    public TextView statusView;
    public TextView hintView;
    public TextView cancelView;
    /**
     * Replaced in readExtras by the parcelable under lock_pass_task_bundle; its taskType picks the
     * branch in s.
     */
    public ThemeColors lockPassTask = new ThemeColors();
    /**
     * Set once the old pattern matches in task 1, so later draws are treated as the new pattern.
     */
    public boolean patternConfirmed;
    public PatternLockView patternView;

    @Override
    public void bindViews() {
        super.bindViews();
        cancelView = findViewById(R.id.cancel);
        iconView = findViewById(R.id.iv_icon);
        patternView = findViewById(R.id.pattern_view);
        statusView = findViewById(R.id.error_show);
        hintView = findViewById(R.id.text_hint);
        cancelView.setOnClickListener(v -> closeScreen());
    }

    @Override
    public boolean isKeepAlive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pattern_lock_entrance_view;
    }

    @Override
    public void readExtras(Bundle address) {
        super.readExtras(address);
        lockPassTask = address.getParcelable("lock_pass_task_bundle");
    }

    @Override
    public void setupData() {
        super.setupData();
        // Both must hold for check mode; a lock that is enabled but has an empty pattern is
        // treated like no lock and asks for a new pattern.
        if (LockSettings.getInstance().isLockEnabled() && !TextUtils.isEmpty(LockSettings.getInstance().getPattern())) {
            savedPattern = LockSettings.getInstance().getPattern();
            // Cancel is hidden in check mode, while draw mode shows it so setup can be abandoned.
            cancelView.setVisibility(View.GONE);
            iconView.setImageDrawable(getDrawable(R.drawable.ic_pattern_big));
            statusView.setText(R.string.f_lock_enter_your_unlock_pattern);
            statusView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.f_hide_lock_pattern_description_check);
        } else {
            iconView.setImageDrawable(getDrawable(R.drawable.ic_pattern_set_big));
            cancelView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.f_lock_draw_pattern);
            statusView.setVisibility(View.GONE);
            hintView.setText(R.string.f_hide_lock_pattern_description_draw);
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        patternView.h(
                this
        );
        adjustPatternLayout();
    }

    @Override
    public int getTitleId() {
        return R.string.f_hide_lock_title;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        patternView.G(this);
    }

    @Override
    public void P() {

    }

    @Override
    public void Q() {

    }

    // Handles a finished pattern according to the task type: 0 validates or creates, 1 changes, 2 unlocks.
    @Override
    public void s(List list) {
        if (lockPassTask.taskType == 0) {
            // Creating: the first draw is kept as savedPattern and the next draw must match it.
            // Example: drawing A then A stores A, while A then B keeps A and asks again.
            if (TextUtils.isEmpty(savedPattern)) {
                savedPattern = PatternLockUtils.a(patternView, list);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.f_hide_lock_pattern_redraw);
                patternView.l();
            } else if (TextUtils.equals(savedPattern, PatternLockUtils.a(patternView, list))) {
                // Also reached when setupData loaded a stored pattern, in which case a matching
                // draw writes that same pattern again along with the pattern lock type.
                LockSettings.getInstance().setLockType(LockSettings.getInstance().patternLockType);
                LockSettings.getInstance().setPattern(PatternLockUtils.a(patternView, list));
                finish();
            } else {
                patternView.l();
                statusView.setText(R.string.f_lock_draw_pattern);
            }
        } else if (lockPassTask.taskType == 1) {
            String pattern = PatternLockUtils.a(patternView, list);
            // TextUtils.equals treats null as unequal to a drawn pattern, so with no stored
            // pattern this branch is skipped and the next one starts the new-pattern steps at
            // once.
            if (!patternConfirmed && TextUtils.equals(savedPattern, pattern)) {
                patternConfirmed = true;
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.f_hide_lock_pattern_confirm);
                savedPattern = "";
                patternView.l();
            } else if (savedPattern == null || patternConfirmed) {
                // Example: after the old pattern is confirmed, new pattern B sets attemptCount to
                // 1; B again stores B and finishes, while B then C starts over from the first new
                // draw.
                if (attemptCount == 0) {
                    firstPattern = pattern;
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.f_hide_lock_pattern_redraw);
                    patternView.l();
                    ++attemptCount;
                } else if (TextUtils.equals(firstPattern, pattern)) {
                    // Only the pattern is written here; the lock type is left as it is, unlike
                    // task 0.
                    LockSettings.getInstance().setPattern(pattern);
                    finish();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.f_hide_lock_pattern_draw_diff);
                    patternView.l();
                    attemptCount = 0;
                }
            } else {
                // A wrong old pattern can be tried again without limit; attemptCount is not
                // changed.
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.f_hide_lock_pattern_draw_wrong);
                patternView.l();
            }
        } else if (lockPassTask.taskType == 2) {
            // Unlocks only when the draw equals the stored pattern, with no limit on attempts.
            if (TextUtils.equals(savedPattern, PatternLockUtils.a(patternView, list))) {
                // Launches the target and extra carried by the task before the lock screen closes.
                KeyboardUtils.launchApp(patternView, lockPassTask.target, lockPassTask.extra);
                finish();
            } else {
                patternView.l();
                statusView.setText(R.string.f_lock_draw_pattern);
            }
        }
    }

    @Override
    public void x(List list) {

    }

    // Sizes the pattern and icon once the window size is known, depending on orientation.
    public void adjustPatternLayout() {
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so the sizing runs only on the first pre-draw, when the decor
                // view already has its size.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                ConstraintLayout.LayoutParams patternParams = (ConstraintLayout.LayoutParams) patternView.getLayoutParams();
                ConstraintLayout.LayoutParams lockIconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                // Portrait: width and height 0 mean match constraint, so the pattern takes 80% and
                // the icon 30% of the parent's width.
                if (getWindow().getDecorView().getWidth() < getWindow().getDecorView().getHeight()) {
                    patternParams.width = 0;
                    patternParams.height = 0;
                    patternParams.matchConstraintPercentWidth = 0.8f;
                    patternParams.matchConstraintPercentHeight = 1f;
                    lockIconParams.width = 0;
                    lockIconParams.height = 0;
                    lockIconParams.matchConstraintPercentWidth = 0.3f;
                    lockIconParams.matchConstraintPercentHeight = 1f;
                } else {
                    patternParams.width = 0;
                    // Landscape: sizes come from the window height, so at 1080 px the pattern gets
                    // 432 px and the icon 108 px.
                    patternParams.height = (int) (getWindow().getDecorView().getHeight() * 0.4f);
                    patternParams.matchConstraintPercentWidth = 1f;
                    patternParams.matchConstraintPercentHeight = 1f;
                    lockIconParams.width = 0;
                    lockIconParams.height = (int) (getWindow().getDecorView().getHeight() * 0.1f);
                    lockIconParams.matchConstraintPercentWidth = 1f;
                    lockIconParams.matchConstraintPercentHeight = 1f;
                }
                patternView.setLayoutParams(patternParams);
                iconView.setLayoutParams(lockIconParams);
                // Returning false cancels this draw pass, so no frame is drawn with the old sizes;
                // the new layout params lead to a fresh layout.
                return false;
            }
        });
    }

    public void closeScreen() {
        finish();
    }

}
