/*
 * Lets the user lock and unlock apps with two multi-select lists stacked in one container. The
 * list built once the container callback fires shows apps from searchAppsNoLock and sets locked to
 * true on the chosen labels. The second list, built the first time the toggle button is clicked,
 * shows apps from searchAppsIsLock and sets locked to false. Each batch saves the changed labels
 * through AppSyncManager, passes them to the other list with addApps and adjusts the cached
 * lockedCount shown in countText. The toggle button and the back button share one open and close
 * path.
 */
package com.lanravik.launcher.setting.hideLock.applock;

import selector.ItemOperator;

import callback.ActionCallback;

import util.EventLogger;
import com.lanravik.core.utils.Logger;

import anim.Interpolators;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import repository.AppSyncManager;

// 应用锁
public class AppLockActivity extends TitledActivity {
    /**
     * Holds both selectors; the unlock list is added after the locked list, so while attached it
     * is drawn over it in this FrameLayout.
     */
    public FrameLayout selectorContainer;
    public BaseMultiAppSelectorView lockedSelector;
    /**
     * Null until the toggle button is first clicked; createUnlockSelector builds it once, and
     * later clicks only attach or detach it.
     */
    public BaseMultiAppSelectorView unlockSelector;
    public View toggleButton;
    public TextView countText;
    public ImageView arrowIcon;

    /**
     * Number of locked apps; null means not counted yet, and in that state updateCountText asks
     * AppSyncManager for the full label list instead of printing a number. Batch handlers adjust
     * it only once it is non-null.
     */
    public Integer lockedCount = null;

    @Override
    public void bindViews() {
        super.bindViews();
        toggleButton = findViewById(R.id.sv);
        countText = findViewById(R.id.asdf);
        arrowIcon = findViewById(R.id.dsa);
        selectorContainer = findViewById(R.id.a9s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_lock;
    }

    @Override
    public void setupView() {
        super.setupView();

        toggleButton.setOnClickListener(this);

        // lockedSelector is created only inside this callback, so it stays null until
        // EventLogger.runWhenReady invokes it for the container.
        EventLogger.runWhenReady(selectorContainer, new ActionCallback() {
            @Override
            public void onAction() {
                lockedSelector = new BaseMultiAppSelectorView(getContext());
                lockedSelector.setBatchOprTitle(getString(R.string.lock_capital));
                lockedSelector.setonItemOperator(new ItemOperator<LabelData>() {
                    @Override
                    public void onBatchOperate(Set<LabelData> labels) {
                        // An empty selection only shows a hint; nothing is saved and the count is
                        // untouched.
                        if (labels.isEmpty()) {
                            Logger.toast(R.string.please_select_to_operate);
                            return;
                        }

                        // The flags are changed before the update call, so the saved labels carry
                        // the new locked state.
                        for (LabelData label : labels) {
                            label.locked = true;
                        }
                        List<LabelData> toBeUpdate = new ArrayList<>(labels);
                        AppSyncManager.getInstance().update(toBeUpdate);
                        lockedSelector.replaceApps(toBeUpdate);
                        // The unlock list exists only after the first toggle, hence the null
                        // check.
                        if (unlockSelector != null) {
                            unlockSelector.addApps(toBeUpdate);
                        }

                        // 提示
                        if (!toBeUpdate.isEmpty()) {
                            // The cached count is adjusted only if it has already been loaded; for
                            // example, 3 locked plus a batch of 2 gives 5.
                            if (lockedCount != null) {
                                lockedCount += toBeUpdate.size();
                                updateCountText();
                            }

                            // Builds "A, B, " and then deleteCharAt(length - 2) removes the last
                            // comma, giving "A, B " as the argument of locked_format.
                            StringBuilder sb = new StringBuilder();
                            for (LabelData labelData : toBeUpdate) {
                                sb.append(labelData.label).append(", ");
                            }
                            sb.deleteCharAt(sb.length() - 2);
                            Logger.toastText(getString(R.string.locked_format, sb.toString()));
                        }
                    }

                    @Override
                    public void onItemOperate(int position, LabelData label, int type) {

                    }

                    @Override
                    public void onCountChanged(int count) {

                    }
                });
                // The search keyword is ignored; every load passes the same fixed string to
                // searchAppsNoLock.
                lockedSelector.setIMultiAppLoader(keyword -> DnaDatabase.getDatabase().labelDao().searchAppsNoLock("use_locked"));
                selectorContainer.addView(lockedSelector);
            }
        });

        // Runs at setup while lockedCount is still null, which starts the count load.
        updateCountText();
    }


    @Override
    public int getTitleId() {
        return R.string.app_lock;
    }


    /**
     * Returns true only when it built the selector; a second call leaves the existing one
     * untouched and returns false. It never attaches the view; onClick does that.
     */
    public final boolean createUnlockSelector() {
        if (unlockSelector != null) {
            return false;
        }

        unlockSelector = new BaseMultiAppSelectorView(getContext());
        unlockSelector.setBackgroundColor(getColor(R.color.frost));
        unlockSelector.setBatchOprTitle(getString(R.string.confirm));
        unlockSelector.setonItemOperator(new ItemOperator<LabelData>() {
            @Override
            public void onBatchOperate(Set<LabelData> labels) {
                if (labels.isEmpty()) {
                    Logger.toast(R.string.please_select_to_unlock);
                    return;
                }

                // Same path as the lock batch but with locked set to false, and the saved labels
                // are then passed to lockedSelector with addApps.
                for (LabelData label : labels) {
                    label.locked = false;
                }
                List<LabelData> toBeUpdate = new ArrayList<>(labels);
                AppSyncManager.getInstance().update(toBeUpdate);
                unlockSelector.replaceApps(toBeUpdate);
                lockedSelector.addApps(toBeUpdate);

                // 提示
                if (!toBeUpdate.isEmpty()) {
                    if (lockedCount != null) {
                        // Unlocking lowers the cached count by the batch size; for example, 5
                        // locked minus 2 gives 3.
                        lockedCount -= toBeUpdate.size();
                        updateCountText();
                    }

                    StringBuilder sb = new StringBuilder();
                    for (LabelData labelData : toBeUpdate) {
                        sb.append(labelData.label).append(", ");
                    }
                    sb.deleteCharAt(sb.length() - 2);
                    Logger.toastText(getString(R.string.unlocked_format, sb.toString()));
                }
            }

            @Override
            public void onItemOperate(int position, LabelData label, int type) {

            }

            @Override
            public void onCountChanged(int count) {

            }
        });
        // Same fixed-string load as the locked list, through searchAppsIsLock.
        unlockSelector.setIMultiAppLoader(keyword -> DnaDatabase.getDatabase().labelDao().searchAppsIsLock("use_locked"));

        return true;
    }

    /**
     * Shown means attached to a parent; a null selector and a built but detached one both count as
     * not shown.
     */
    public final boolean isUnlockSelectorShown() {
        return unlockSelector != null && unlockSelector.getParent() != null;
    }

    private void updateCountText() {
        if (lockedCount == null) {
            // 统计数量
            AppSyncManager.getInstance().addCallback(new AppSyncManager.AppSyncCallback() {
                @Override
                public void onAppSyncFinished() {

                }

                @Override
                public void onLoadCombinations(List combinations) {

                }

                @Override
                public void onLoadLabels(List<LabelData> labels) {

                }

                @Override
                public void onLoadLabelDataTotal(List<LabelData> labels) {
                    // The counting and the TextView write are posted with runOnUiThread, so the
                    // view is touched only on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int count = 0;
                            for (LabelData label : labels) {
                                if (label.locked) {
                                    count++;
                                }
                            }

                            // Storing the count sends later calls to the else branch, which only
                            // prints the cached value.
                            lockedCount = count;
                            countText.setText(String.valueOf(lockedCount));
                        }
                    });
                }
            });
        } else {
            countText.setText(String.valueOf(lockedCount));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the unlock overlay by replaying the toggle click, so the arrow
        // animation and count refresh run as well; only a back press with the overlay closed
        // leaves the screen.
        if (isUnlockSelectorShown()) {
            toggleButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toggleButton) {
            // Builds the selector on the first click only; its result is not needed because
            // isShown is read next.
            createUnlockSelector();
            boolean isShown = isUnlockSelectorShown();
            if (isShown) {
                // Closing detaches the overlay and refreshes countText from the cached count, or
                // starts a load if none is cached.
                selectorContainer.removeView(unlockSelector);
                updateCountText();
            } else {
                selectorContainer.addView(unlockSelector);
            }
            // isShown holds the state from before this click: opening turns the arrow to 180
            // degrees, and closing turns it back to 0, over 500 ms.
            arrowIcon.animate().rotation(isShown ? 0 : 180).setDuration(500).setInterpolator(Interpolators.DEFAULT).start();
        }
    }

}
