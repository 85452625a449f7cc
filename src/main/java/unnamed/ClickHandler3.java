/*
 * Serves as one click listener for many unrelated views, with the integer kind chosen at
 * construction deciding what the stored target is cast to and which action runs. Kinds 0 to 14
 * each have their own branch, and any other value falls to the default branch. Most branches hand
 * off to a single method on the target. The branches for the animation config panel, text
 * clearing, private space, onboarding paging and password toggling carry their own logic.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.launcher.one.onboard.LauncherIntroduction;
import com.lanravik.launcher.one.onboard.OnBoardPager;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;

import java.util.HashMap;
import java.util.Random;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * The value given to the constructor must match the target's runtime type, because every
     * branch casts the target without checking it.
     */
    public final int kind;
    public final Object target;

    public ClickHandler3(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        int i10 = this.kind;
        Object obj = this.target;
        switch (i10) {
            case 0:
                ActionRow.onRowClicked((ActionRow) obj);
                return;
            case 1:
                ClassicAnimConfigPanel configPanel = (ClassicAnimConfigPanel) obj;
                // The config is reset statically before listeners are notified. The three sliders
                // and the preview then get the same numbers (150, 150, 600), so the restarted
                // preview matches the reset controls.
                ClassicAnimConfigPanel.resetConfig();
                configPanel.notifyConfigChanged();
                configPanel.binding.firstLaunchAnimScale.setProgress(150);
                configPanel.binding.firstLaunchAnimDelay.setProgress(150);
                configPanel.binding.firstLaunchAnimDuration.setProgress(600);
                configPanel.binding.animPreview.setInitialScale(150);
                configPanel.binding.animPreview.setMaxDelay(150);
                configPanel.binding.animPreview.setDuration(600);
                configPanel.binding.animPreview.startAnimation();
                return;
            case 2:
                TextInputLayout clearTextLayout = (TextInputLayout) obj;
                EditText editText = clearTextLayout.getEditText();
                // Nothing happens without an edit text. A null Editable skips the clear, but the
                // end icon is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextLayout.refreshEndIconDrawableState();
                    return;
                }
                return;
            case 3:
                ((ActionPanel) obj).performAction();
                return;
            case 4:
                ((AccessibleWidget) obj).handleClick();
                return;
            case 5:
                Loadable loadable = (Loadable) obj;
                // Passes the clicked view along with a runnable of kind 3 that wraps the same
                // loadable.
                loadable.dispatchClick(view, new SwitchRunnable2(3, loadable));
                return;
            case 6:
                PrivateSpaceDialogView privateSpaceDialogView = (PrivateSpaceDialogView) obj;
                // The dialog is dismissed first. If turning on quiet mode succeeds, the activity
                // watches for unavailability under the "PrivateSpaceMinimal" tag. Otherwise the
                // private space settings are opened.
                privateSpaceDialogView.callback.dismiss();
                BaseActivity baseActivity = privateSpaceDialogView.activity;
                HashMap hashMap = PrivateSpaceManager.availableEntries;
                baseActivity.getClass();
                if (PrivateSpaceManager.setQuietMode(baseActivity, true)) {
                    PrivateSpaceManager.watchUnavailable(baseActivity, null, "PrivateSpaceMinimal");
                    return;
                } else {
                    PrivateSpaceManager.openPrivateSpaceSettings(baseActivity);
                    return;
                }
            case 7:
                OnBoardPager onBoardPager = (OnBoardPager) obj;
                int currentItem = onBoardPager.pager.getCurrentItem();
                // z is true on every page but the last. With 3 items, pages 0 and 1 log "continue"
                // and advance, while page 2 logs "complete_click".
                if (currentItem < onBoardPager.pager.getAdapter().getItemCount() - 1) {
                    z = true;
                } else {
                    z = false;
                }
                // The event is logged before any navigation, so it records the page index that was
                // clicked, not the one moved to.
                BackupUtils.logEvent("dna_onboarding", BackupUtils.createLogParam(z ? "continue" : "complete_click", "action"), BackupUtils.createLogParam(currentItem, "page_index"), BackupUtils.createLogParam(onBoardPager.pageCount, "page_count"));
                if (z) {
                    onBoardPager.pager.setCurrentItem(currentItem + 1, true);
                    // After a manual advance the auto-advance timer is scheduled again.
                    onBoardPager.scheduleAutoAdvance();
                    return;
                } else if (onBoardPager.nextListener != null) {
                    // On the last page the next listener's target is taken as the introduction.
                    // Its dismiss listener, if set, is given a 300 ms fade-out with a 2.0 path
                    // interpolator and an animator listener of tag 28.
                    LauncherIntroduction introduction = (LauncherIntroduction) ((ActionHandler) onBoardPager.nextListener).target;
                    OnDismissListener dismissListener = introduction.dismissListener;
                    if (dismissListener != null) {
                        SyncEngine syncEngine = (SyncEngine) dismissListener;
                        // The introduction whose listener this is: the style picker's binding.onBoard.
                        LauncherIntroduction launcherIntroduction = introduction;
                        TaggedAnimatorListener taggedAnimatorListener = new TaggedAnimatorListener(28, syncEngine);
                        Random random = FadeAnimations.random;
                        FadeAnimations.fadeOut(launcherIntroduction, 300L, InterpolatorCache.getPathInterpolator(2.0f), taggedAnimatorListener);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 8:
                ParentWrapper parentWrapper = (ParentWrapper) obj;
                TextView textView = parentWrapper.textField;
                if (textView != null) {
                    // The cursor position is read before the transformation changes. TextView
                    // reports -1 when there is no selection, and that value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = parentWrapper.textField;
                    if (textView2 != null) {
                        // z is true when the text is currently masked, so the branch below unmasks
                        // it. Otherwise the branch applies password masking.
                        if (textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    TextView textView3 = parentWrapper.textField;
                    if (z) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        parentWrapper.textField.setSelection(selectionEnd);
                    }
                    // The icon state is refreshed after the toggle so it reflects the new masking.
                    parentWrapper.refreshIconState();
                    return;
                }
                return;
            case 9:
                SettingsPage.handleClick((SettingsPage) obj);
                return;
            case 10:
                ((Runnable) obj).run();
                return;
            case 11:
                UnlockAnimPreviewView unlockAnimPreviewView = (UnlockAnimPreviewView) obj;
                int[] iArr = UnlockAnimPreviewView.BLOCK_COLORS;
                // Replays the preview animation on the clicked preview view.
                unlockAnimPreviewView.startAnimation();
                return;
            case 12:
                ((WidgetStackEditModule) ((FeaturedThemeAdapter) obj).host).cancelScheduledRefresh();
                return;
            case 13:
                dramerex.jy.a((dramerex.qn2) obj, view);
                return;
            case 14:
                dramerex.ok1.a((dramerex.ok1) obj, view);
                return;
            default:
                dramerex.vo0.a((dramerex.vo0) obj, view);
                return;
        }
    }
}
