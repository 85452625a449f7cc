/*
 * Manages hidden apps with two selectors stacked in one container. The first, built in the
 * container callback, lists apps from searchAppsNoHide with selection turned off and acts per
 * item: an item operation sets enable to true and passes the label to the second list. The second,
 * built on the first showButton click, lists apps from searchAppsIsHide. It is confirmed through
 * hideButton, which sets enable to false on the chosen labels and hands them back to the first
 * list. The visibility of hideButton records whether the second list is attached, and onClick and
 * onBackPressed keep the buttons and the title in step with it.
 */
package com.lanravik.launcher.setting.hideLock.hide;

import selector.ItemOperator;
import selector.IMultiAppLoader;

import callback.ActionCallback;

import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;

import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView;
import com.lanravik.launcher.dna.user.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import repository.AppSyncManager;

// 隐藏应用
public class HiddenAppActivity extends TitledActivity {
    public FrameLayout selectorContainer;
    public BaseMultiAppSelectorView hiddenSelector;
    /**
     * Created in the container callback; its item handler reaches hiddenSelector only behind a
     * null check, because that selector is built later.
     */
    public BaseMultiAppSelectorView visibleSelector;
    public View showButton;
    public View hideButton;

    @Override
    public void bindViews() {
        super.bindViews();

        selectorContainer = findViewById(R.id.a9s);
        showButton = findViewById(R.id.bt);
        hideButton = findViewById(R.id.cr);
        // hideButton starts gone; its visibility is the only record of whether hiddenSelector is
        // on screen, and onBackPressed reads it.
        hideButton.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hidden_app;
    }

    @Override
    public void setupView() {
        super.setupView();

        showButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);

        // visibleSelector is built only when this callback runs.
        EventLogger.runWhenReady(selectorContainer, new ActionCallback() {

            @Override
            public void onAction() {
                visibleSelector = new BaseMultiAppSelectorView(getContext());
                // Selection is turned off here and the batch button is hidden below, so this list
                // reacts only through onItemOperate.
                visibleSelector.disableSelection();
                visibleSelector.setBatchOprTitle(getString(R.string.hide));
                visibleSelector.setonItemOperator(new ItemOperator<LabelData>() {

                    @Override
                    public void onBatchOperate(Set<LabelData> labels) {

                    }

                    @Override
                    public void onItemOperate(int position, LabelData label, int type) {
                        // Type 2 goes to KeyboardUtils.updateLabel and returns without changing
                        // the enable flag or saving anything.
                        if (type == 2) {
                            KeyboardUtils.updateLabel(visibleSelector, label, true);
                            return;
                        }

                        // 更新状态
                        label.enable = true;
                        // A double-brace initializer: an anonymous ArrayList subclass holding just
                        // this label, so the rest follows the batch path with a one-item list.
                        List<LabelData> toBeUpdate = new ArrayList<LabelData>() {
                            {
                                add(label);
                            }
                        };
                        AppSyncManager.getInstance().update(toBeUpdate);
                        if (hiddenSelector != null) {
                            hiddenSelector.addApps(toBeUpdate);
                        }
                        visibleSelector.replaceApps(toBeUpdate);

                        StringBuilder sb = new StringBuilder();
                        for (LabelData labelData : toBeUpdate) {
                            sb.append(labelData.label).append(", ");
                        }
                        // For one label, "A, " becomes "A " once the comma at length - 2 is
                        // removed.
                        sb.deleteCharAt(sb.length() - 2);
                        Logger.toastText(getString(R.string.shown_format, sb.toString()));

                        // Every change on either list also sets the refresh flag in AppSettings.
                        AppSettings.getInstance().setNeedRefresh(true);
                    }

                    @Override
                    public void onCountChanged(int count) {

                    }
                });
                visibleSelector.setIMultiAppLoader(new IMultiAppLoader() {
                    @Override
                    public List<LabelData> loadApps(String keyword) {
                        return DnaDatabase.getDatabase().labelDao().searchAppsNoHide("use_hide");
                    }
                });
                visibleSelector.hideBatchButton();

                selectorContainer.addView(visibleSelector);
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.hidden_apps;
    }

    /**
     * Builds hiddenSelector once and returns false on later calls; attaching it is left to
     * onClick.
     */
    private boolean createHiddenSelector() {
        if (hiddenSelector != null) {
            return false;
        }

        hiddenSelector = new BaseMultiAppSelectorView(getContext());
        hiddenSelector.setBackgroundColor(getColor(R.color.frost));
        hiddenSelector.setBatchOprTitle(getString(R.string.confirm));
        hiddenSelector.setonItemOperator(new ItemOperator<LabelData>() {
            @Override
            public void onBatchOperate(Set<LabelData> labels) {
                // With nothing chosen, only a hint is shown and the refresh flag is not set.
                if (labels.isEmpty()) {
                    Logger.toast(R.string.please_select_at_least_one);
                    return;
                }

                // enable is set to false before the update call, so the saved labels carry it; the
                // same labels then go to visibleSelector through addApps.
                for (LabelData label : labels) {
                    label.enable = false;
                }
                List<LabelData> toBeUpdate = new ArrayList<>(labels);
                AppSyncManager.getInstance().update(toBeUpdate);
                hiddenSelector.replaceApps(toBeUpdate);
                visibleSelector.addApps(toBeUpdate);

                StringBuilder sb = new StringBuilder();
                for (LabelData labelData : toBeUpdate) {
                    sb.append(labelData.label).append(", ");
                }
                sb.deleteCharAt(sb.length() - 2);
                Logger.toastText(getString(R.string.hidden_format, sb.toString()));

                AppSettings.getInstance().setNeedRefresh(true);
            }

            @Override
            public void onItemOperate(int position, LabelData label, int type) {
            }

            @Override
            public void onCountChanged(int count) {
                // Dims hideButton to 0.6 alpha while no item is chosen, and restores full opacity
                // for any selection.
                if (count == 0) {
                    hideButton.setAlpha(0.6f);
                } else {
                    hideButton.setAlpha(1.0f);
                }
            }
        });
        hiddenSelector.setIMultiAppLoader(new IMultiAppLoader() {
            @Override
            public List<LabelData> loadApps(String keyword) {
                return DnaDatabase.getDatabase().labelDao().searchAppsIsHide("use_hide");
            }
        });
        // The list's own batch button is hidden, so hideButton calls triggerBatchOpr instead.
        hiddenSelector.hideBatchButton();
        return true;
    }

    @Override
    public void onBackPressed() {
        // A visible hideButton means the second list is attached, so back detaches it and restores
        // the buttons and title instead of closing the screen.
        if (hideButton.getVisibility() == View.VISIBLE) {
            selectorContainer.removeView(hiddenSelector);
            hideButton.setVisibility(View.GONE);
            showButton.setVisibility(View.VISIBLE);
            titleView.setText(R.string.hidden_apps);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == showButton) {
            createHiddenSelector();
            // addView runs on every showButton click. Hiding showButton right after keeps it from
            // being clicked while the view is attached, since addView throws IllegalStateException
            // for a child that already has a parent.
            selectorContainer.addView(hiddenSelector);
            hideButton.setVisibility(View.VISIBLE);
            // Starts dimmed, matching an empty selection until onCountChanged reports a count.
            hideButton.setAlpha(0.6f);
            showButton.setVisibility(View.GONE);
            titleView.setText(R.string.hidden_app);
        } else if (v == hideButton) {
            // Runs the second list's batch handler, then dims the button again until
            // onCountChanged reports a new count.
            hiddenSelector.triggerBatchOpr();
            hideButton.setAlpha(0.6f);
        }
    }

}
