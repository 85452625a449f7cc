/*
 * Routes checked-state changes from many settings switches through one listener: kind picks the
 * branch and owner is cast to that branch's screen or row holder. Most branches write the new
 * state into a settings value, then refresh the screen that shows it. Several branches first check
 * a guard flag on the owner, so that changes the screen makes to the switch itself do not write
 * anything back. Kinds with no case of their own, 1 among them, reach the default branch.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CheckedChangeHandler2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; it must match the runtime type of owner, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                AppDrawerConfigFragment fragment = (AppDrawerConfigFragment) owner;
                // Writes only once the fragment is ready and is not itself in the middle of
                // updating the switch, so programmatic toggles are not saved back.
                if (!fragment.listening && fragment.ready) {
                    fragment.viewModel.categoryTabsEnabled.setValue(isChecked);
                    fragment.onRefresh();
                    return;
                }
                return;
            case 2:
                UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) owner;
                // The feedback mark and the enabling of the page's controls run for both states;
                // the animation preview then either starts or is stopped.
                UnlockAnimSettingsPage.markFeedbackShown();
                page.setControlsEnabled(isChecked);
                ClassicAnimConfigBinding binding = (ClassicAnimConfigBinding) page.binding;
                if (isChecked) {
                    UnlockAnimPreviewView unlockAnimPreviewView = binding.animPreview;
                    unlockAnimPreviewView.startAnimation();
                } else {
                    UnlockAnimPreviewView unlockAnimPreviewView2 = binding.animPreview;
                    // Each pending callback is removed and its field cleared, so a later stop has
                    // nothing left to cancel and a start begins from a reset preview.
                    DelayedRunnable pendingStep = unlockAnimPreviewView2.pendingStartTask;
                    if (pendingStep != null) {
                        unlockAnimPreviewView2.removeCallbacks(pendingStep);
                        unlockAnimPreviewView2.pendingStartTask = null;
                    }

                    Runnable pendingRepeat = unlockAnimPreviewView2.pendingHideTask;
                    if (pendingRepeat != null) {
                        unlockAnimPreviewView2.removeCallbacks(pendingRepeat);
                        unlockAnimPreviewView2.pendingHideTask = null;
                    }

                    unlockAnimPreviewView2.resetViews();
                }
                return;
            case 3:
                DeskSettingsFragment deskSettingsFragment = (DeskSettingsFragment) owner;
                deskSettingsFragment.appSettings.getClass();
                // The preference is written before the recent-clear row is rebound, so
                // bindRecentClear sees the state PageManager reports after the change.
                LauncherLayout.getPrefs().recentEnabled.setValue(isChecked);
                if (!isChecked) {
                    PageManager.runInBackground(null);
                }
                deskSettingsFragment.bindRecentClear(PageManager.isEnabled());
                return;
            case 4:
                GlassPlaygroundActivity glassPlaygroundActivity = (GlassPlaygroundActivity) owner;
                // The flag is set while the activity moves the switch itself; checked stores a
                // dispersion of 0.1 and unchecked stores 0.
                if (!glassPlaygroundActivity.ignoreSwitchChanges) {
                    MiscUtils.getSettings().liquidGlassDispersion.setValue(isChecked ? 0.1F : 0.0F);
                    MiscUtils.syncState();
                    glassPlaygroundActivity.refreshTileBackground();
                }
                return;
            case 5:
                SettingsMainFragment settingsFragment = (SettingsMainFragment) owner;
                if (!settingsFragment.isSwitchUpdating) {
                    // The reflective call happens only in debug mode; any failure, such as the
                    // class being absent, is swallowed, and the pro status is refreshed either
                    // way.
                    if (CoreApplication.instance.isDebugEnabled()) {
                        try {
                            Class.forName("com.lanravik.launcher.test.DebugAuthMockBridge").getMethod("setBiometricMockEnabled", Context.class, Boolean.TYPE).invoke(null, settingsFragment.requireHostContext().getApplicationContext(), isChecked);
                        } catch (Exception e) {

                        }
                    }
                    settingsFragment.refreshProStatus();
                }
                return;
            case 6: {
                // A quick-action row of the action center settings: the adapter keeps the rows,
                // the page stores them in MetroSettings.actionCenterQuickActions.
                ItemViewHolder2 holder = (ItemViewHolder2) owner;
                QuickRowAdapter adapter = holder.callback;
                int position = holder.getItemPosition();
                ArrayList entries = adapter.items;
                // A position of -1 means the holder is no longer bound to a row, so the change is
                // dropped.
                if (position != -1) {
                    StringFlagPair entry = (StringFlagPair) entries.get(position);
                    if (entry.enabled != isChecked) {
                        // Checking a new row while the limit is already reached is refused: the
                        // adapter is told about it and the stored rows stay as they were.
                        if (isChecked && adapter.isAtLimit()) {
                            adapter.notifyLimitReached(position);
                        } else {
                            entries.set(position, new StringFlagPair(entry.name, isChecked));
                            RecyclerView recyclerView = adapter.recyclerView;
                            if (recyclerView != null) {
                                // Computed after the row is replaced, so the limit reflects the
                                // change just made. For example, if checking this row reaches the
                                // limit, every other unchecked visible row is disabled and drawn
                                // at 0.4 alpha, while checked rows stay active so they can still
                                // be cleared.
                                boolean atLimit = adapter.isAtLimit();
                                // Unchecked rows are disabled while the limit is reached
                                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                    Object child = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                                    if (child instanceof ItemViewHolder2) {
                                        ItemViewHolder2 childHolder = (ItemViewHolder2) child;
                                        int childPosition = childHolder.getItemPosition();
                                        if (childPosition != -1) {
                                            StringFlagPair childEntry = (StringFlagPair) entries.get(childPosition);
                                            DnaSettingCheckbox checkbox = (DnaSettingCheckbox) childHolder.binding.fourth;
                                            boolean enabled;
                                            if (!childEntry.enabled && atLimit) {
                                                enabled = false;
                                            } else {
                                                enabled = true;
                                            }
                                            checkbox.setEnabled(enabled);
                                            checkbox.setClickable(enabled);
                                            checkbox.checkboxView.setEnabled(enabled);
                                            checkbox.setAlpha(enabled ? 1.0F : 0.4F);
                                        }
                                    }
                                }
                            }
                            CallbackAdapter listener = (CallbackAdapter) adapter.source;
                            // A copy is taken so the serialized value cannot change along with the
                            // adapter's list; the page then stores it, reports its key and redraws
                            // the limit text and the preview.
                            List list = Collections.unmodifiableList(new ArrayList<>(entries));
                            SettingsPage listPage = (SettingsPage) listener.target;
                            MetroSettings config = SettingsPage.getActionCenterPrefs();
                            config.actionCenterQuickActions.setValue(MetroSettings.serializeQuickActions(list));
                            listPage.reportKeyChange(config.actionCenterQuickActions.key);
                            listPage.updateQuickLimitText();
                            listPage.updateActionCenterPreview();
                        }
                    }
                }
                return;
            }
            case 7:
                ((BooleanCallback) owner).setActive(isChecked);
                return;
            default:
                // Reached by kind 1 and every other unlisted kind; it only records the panel's
                // don't-show-again choice.
                StudioSwitchPanel panel = (StudioSwitchPanel) owner;
                panel.dontShowAgain = isChecked;
                return;
        }
    }
}
