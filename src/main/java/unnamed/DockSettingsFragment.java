/*
 * Builds and runs the dock settings screen of the classic home screen. createBinding inflates the
 * layout and collects its views. setupViews loads the stored dock settings into fields and
 * controls and attaches listeners. The update methods keep enabled state, visibility and layout
 * choices in line with the master dock switch, the chosen form and the dock position, and each
 * change path ends in pushPreviewConfig, which packs live control values and fields into a
 * SceneConfig for the preview owned by previewHost. Changes gated by the "dock_form_tuning" plan
 * go through guardWithPaywall, which parks them in pendingDialog so onResume can apply them once
 * the plan is enabled. Most instance methods cast binding to DockSettingsBinding, so they need the
 * binding that createBinding returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.ui.dock.DockLayerColumn;
import com.lanravik.launcher.one.settings.ui.dock.DockOptionRow;
import com.lanravik.launcher.one.settings.ui.dock.DockOptionView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaLabel;

/**
 * The update methods and pushPreviewConfig read the fields below rather than reloading settings,
 * so setupViews has to fill them before any of those run.
 */
public final class DockSettingsFragment extends BaseConfigFragment {
   /**
    * True when the side dock layout is selected and false for bottom; setLayoutSelection writes
    * it, and updateLayoutOptions reads it to decide which allowed layout to prefer.
    */
   public boolean landscape;
   /**
    * Owner of the preview view that receives each SceneConfig from pushPreviewConfig and is
    * notified after every rebind.
    */
   public final ClassicHomeScreenConfigFragment previewHost;
   /**
    * Change held back by guardWithPaywall: container is the spinner, blurRadius the wanted
    * selection, blurSetting the action to run and blurView the paywall dialog; null when nothing
    * is pending.
    */
   public BlurBackgroundController pendingDialog;
   /**
    * Raised only while setMagnifyChecked changes the magnify switch from code, and lowered again
    * before that method returns.
    */
   public boolean suppressListener;
   /**
    * Selected dock form; updateFormVisibility compares it with 2, 3 and 4 to pick which controls
    * show, and updateTuningEnabled requires 4.
    */
   public int dockForm;
   /**
    * Holds the stored dockForm2Rows value clamped to 1..3.
    */
   public int collapsedRow;
   /**
    * Holds the stored dockForm3Rows value clamped to 2..3.
    */
   public int formRows;
   /**
    * Stored dockForm2MaxPages clamped to 2..5, shown in its spinner at index maxPages - 2.
    */
   public int maxPages;
   /**
    * Raw stored dockForm4MaxItems value; zero or less selects spinner index 0, and setupViews maps
    * larger values to indices.
    */
   public int iconSize;
   /**
    * Stored dockColsFollowHome flag; when true the columns spinner shows index 0 whatever the
    * column count.
    */
   public boolean magnifyLabels;
   /**
    * LauncherPrefs service fetched in setupViews; hasMagnifyAccess treats null as no timed access.
    */
   public LauncherPrefs accessInfo;
   /**
    * Read once by onResume, which clears it before checking access, so each request leads to at
    * most one attempt to switch magnify on.
    */
   public boolean pendingMagnifyEnable;
   /**
    * 1 when the stored background style is 1, otherwise 0; at 1, updateTuningSeekbar disables the
    * horizontal padding seekbar.
    */
   public int dockMode;
   /**
    * Dock position read in setupViews, with anything other than 1, 2 or 3 coerced to 0; 0 and 2
    * allow the bottom layout, 1 and 3 the side layout, and 0 also allows side unless the device
    * type is 1.
    */
   public int dockPosition;
   /**
    * Stored dockIconSize value, where -1 means follow global; it seeds the icon size seekbar.
    */
   public int sideMargin;
   /**
    * Column count read through the dockColumnsSourceAlt holder; clamped to 3..7 when shown in the
    * columns spinner.
    */
   public int cornerRadius;
   /**
    * Stored partial row alignment after LauncherUtils2.clampMode, used directly as the spinner
    * index.
    */
   public int partialRowAlign;
   /**
    * 1 when the stored dockForm3CollapsedRow is 1, otherwise 0; used directly as that spinner's
    * index.
    */
   public int showLabelsMode;
   /**
    * Holder tagged with the dock magnify feature; onDestroy calls releaseDialog on it.
    */
   public final TaggedHolder3 magnifyFeature = new TaggedHolder3(ProFeature.DOCK_MAGNIFY);
   
   public DockSettingsFragment(FragmentHost page, ClassicHomeScreenConfigFragment previewHost, LayoutInflater inflater, ViewGroup container) {
      super(page, inflater, container);
      // pushPreviewConfig and setupViews reach the preview only through this reference.
      this.previewHost = previewHost;
   }

   /**
    * Enables or disables each DockOptionView among the row's direct children by its optionValue,
    * then dims the label to alpha 0.38 when disabled; children of other types are skipped and
    * nested views are not searched.
    */
   public static void setRowEnabled(DockOptionRow row, DnaLabel label, boolean enabled) {
      for(int i = 0; i < row.getChildCount(); ++i) {
         View child = row.getChildAt(i);
         if (child instanceof DockOptionView) {
            row.setOptionEnabled(((DockOptionView)child).optionValue, enabled);
         }
      }

      float alpha;
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.38F;
      }

      label.setAlpha(alpha);
   }

   /**
    * Sets the seekbar and its decor icon's enabled and clickable flags together, so the decor
    * click listener attached in setupViews takes no taps while the seekbar is disabled; alpha 0.38
    * gives the disabled look.
    */
   public static void setSeekbarEnabled(DnaSettingSeekbar seekbar, boolean enabled) {
      seekbar.setEnabled(enabled);
      seekbar.getDecorIcon().setEnabled(enabled);
      seekbar.getDecorIcon().setClickable(enabled);
      float alpha;
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.38F;
      }

      seekbar.setAlpha(alpha);
   }

   /**
    * Spinner counterpart of setSeekbarEnabled: enabled flag plus alpha 1.0 or 0.38.
    */
   public static void setSpinnerEnabled(DnaSettingSpinner spinner, boolean enabled) {
      spinner.setEnabled(enabled);
      float alpha;
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.38F;
      }

      spinner.setAlpha(alpha);
   }

   /**
    * Turns padding seekbar progress into a stored padding value as a share of the page's
    * horizontal padding. For example, progress 25 with page padding 16.0 gives 25 / 100 × 16.0 =
    * 4.0.
    */
   public static float progressToValue(ClassicSettings settings, int progress) {
      // Progress 50 stands for "follow global", stored as -1.
      if (progress == 50) {
         return -1.0F;
      } else {
         // Out-of-range progress is clamped first, so 120 is treated as 100 and gives the full
         // page padding, and -5 gives 0.
         int clamped = Math.max(0, Math.min(100, progress));
         return (float)clamped / 100.0F * (Float)settings.pagePaddingHorizontal.getValue();
      }
   }

   /**
    * Looks up the ClassicSettings service from the app container on every call; nothing here
    * caches the result.
    */
   public static ClassicSettings getDockSettings() {
      return ((ServiceRegistry)AppContainer.instance).getService(ClassicSettings.class);
   }

   /**
    * Maps true to View.VISIBLE (0) and false to View.GONE (8), so hidden controls take no layout
    * space.
    */
   public static void setVisible(View view, boolean visible) {
      byte visibility;
      if (visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      view.setVisibility(visibility);
   }

   @Override
   public final void onDestroy() {
      this.magnifyFeature.releaseDialog();
      BlurBackgroundController pending = this.pendingDialog;
      // Clearing the field before dismissing means onResume can no longer replay this change.
      this.pendingDialog = null;
      if (pending != null) {
         Dialog dialog = (Dialog)pending.blurView;
         pending.blurView = null;
         // Only a dialog that is still showing is dismissed; one already closed is left as it is.
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
      }

   }

   @Override
   public final void onResume() {
      // Rebuilds the preview from the current controls and fields on every resume.
      this.pushPreviewConfig();
      BlurBackgroundController pending = this.pendingDialog;
      // A pending paywall change is settled only once its dialog is gone or hidden; while the
      // dialog still shows, the change stays pending.
      if (pending != null) {
         Dialog dialog = (Dialog)pending.blurView;
         if (dialog == null || !dialog.isShowing()) {
            this.pendingDialog = null;
            // Re-checks the "dock_form_tuning" plan the same way guardWithPaywall does; a missing
            // context or a RuntimeException counts as locked.
            Context context = ((FragmentHost)this.host).getContext2();
            boolean unlocked;
            if (context != null) {
               try {
                  unlocked = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "dock_form_tuning").isEnabled();
               } catch (RuntimeException e) {
                  unlocked = false;
               }
            } else {
               unlocked = false;
            }

            // If the plan is now enabled, the parked action runs and the spinner moves to the
            // selection it was reverted from. If it is still locked the change is dropped, because
            // the field was already cleared.
            if (unlocked) {
               ((Runnable)pending.blurSetting).run();
               ((DnaSettingSpinner)pending.container).applySelection(pending.blurRadius);
            }
         }
      }

      // A requested magnify enable is honoured only with access. On success the switch is checked
      // silently, dockMagnify is stored, and the method returns before the revocation check below.
      if (this.pendingMagnifyEnable) {
         this.pendingMagnifyEnable = false;
         if (this.hasMagnifyAccess()) {
            this.setMagnifyChecked(true);
            this.setMagnifyEnabled(true);
            return;
         }
      }

      // Otherwise a checked magnify switch without access is unchecked silently and the tuning
      // controls are disabled; the stored dockMagnify setting is not written on this path.
      if (((DockSettingsBinding)this.binding).dockForm4Magnify.switchWrapper.isChecked() && !this.hasMagnifyAccess()) {
         this.setMagnifyChecked(false);
         this.updateTuningEnabled();
      }

   }

   @Override
   public final int getTitle() {
      return R.string.dock;
   }

   /**
    * Applies the master dock switch to every dock control. Spinners and seekbars go through the
    * static helpers, switches through applyEnabledState, option rows through setRowEnabled, and
    * the scenario texts by alpha. The dependent updates at the end add their own conditions, so
    * this can run whenever the master switch changes.
    */
   public final void updateEnabledState() {
      boolean enabled = this.isDockEnabled();
      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      setSpinnerEnabled(views.dockPosition, enabled);
      setSeekbarEnabled(views.dockSideMargin, enabled);
      setSeekbarEnabled(views.dockCornerRadius, enabled);
      // Switches take the same 0.38 dimming alpha as the helpers use.
      views.dockShowLabels.applyEnabledState(0.38F, enabled);
      setSeekbarEnabled(views.dockIconSize, enabled);
      setSpinnerEnabled(views.dockPartialRowAlign, enabled);
      setSpinnerEnabled(views.dockCols, enabled);
      setSpinnerEnabled(views.dockForm2Rows, enabled);
      setSpinnerEnabled(views.dockForm2MaxPages, enabled);
      setSpinnerEnabled(views.dockForm3Rows, enabled);
      setSpinnerEnabled(views.dockForm3CollapsedRow, enabled);
      setSpinnerEnabled(views.dockForm4MaxItems, enabled);
      views.dockForm4Magnify.applyEnabledState(0.38F, enabled);
      setRowEnabled(views.dockBgStyleOptions, views.dockBgStyleLabel, enabled);
      setRowEnabled(views.dockFormOptions, views.dockFormLabel, enabled);
      DnaLabel scenarioLabel = views.dockScenarioLabel;
      float alpha;
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.38F;
      }

      scenarioLabel.setAlpha(alpha);
      views.dockScenarioDesc.setAlpha(alpha);
      DockLayerColumn column = views.dockColumn;
      // The column receives the inverse of the master state for dragEnabled and the hint string id
      // for dockIndex.
      boolean disabled = enabled ^ true;
      column.dragEnabled = disabled;
      column.dockIndex = R.string.dock_enable_first_hint;
      // All three consult isDockEnabled, so they come after the master state is applied;
      // updateFormVisibility also refreshes the magnify tuning controls.
      this.updateTuningSeekbar();
      this.updateFormVisibility();
      this.updateLayoutOptions();
   }

   /**
    * Shows only the controls of the current form. Forms 2 and 3 each get their two spinners, form
    * 4 gets max items and the four magnify controls, and every form except 4 keeps columns and
    * partial row alignment. For example, form 3 shows columns, rows, collapsed row and alignment,
    * and hides all form 2 and form 4 controls.
    */
   public final void updateFormVisibility() {
      boolean isForm4;
      if (this.dockForm == 4) {
         isForm4 = true;
      } else {
         isForm4 = false;
      }

      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      setVisible(views.dockCols, isForm4 ^ true);
      setVisible(views.dockForm2Rows, this.dockForm == 2);
      setVisible(views.dockForm2MaxPages, this.dockForm == 2);
      setVisible(views.dockForm3Rows, this.dockForm == 3);
      setVisible(views.dockForm3CollapsedRow, this.dockForm == 3);
      setVisible(views.dockForm4MaxItems, isForm4);
      setVisible(views.dockPartialRowAlign, isForm4 ^ true);
      setVisible(views.dockForm4Magnify, isForm4);
      setVisible(views.dockForm4Scale, isForm4);
      setVisible(views.dockForm4Hold, isForm4);
      setVisible(views.dockForm4Label, isForm4);
      // Visibility changes leave enabled state untouched, so the magnify tuning controls are
      // refreshed here.
      this.updateTuningEnabled();
   }

   /**
    * Magnify scale, hold time and label are usable only when form 4 is selected, the magnify
    * switch is checked and the dock is enabled, all three at once.
    */
   public final void updateTuningEnabled() {
      boolean enabled;
      if (this.dockForm == 4 && ((DockSettingsBinding)this.binding).dockForm4Magnify.switchWrapper.isChecked() && this.isDockEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      setSeekbarEnabled(views.dockForm4Scale, enabled);
      setSeekbarEnabled(views.dockForm4Hold, enabled);
      views.dockForm4Label.applyEnabledState(0.38F, enabled);
   }

   /**
    * Horizontal padding is tunable only when dockMode is not 1 and the dock is enabled.
    */
   public final void updateTuningSeekbar() {
      boolean enabled;
      if (this.dockMode != 1 && this.isDockEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      setSeekbarEnabled(((DockSettingsBinding)this.binding).dockPaddingHorizontal, enabled);
   }

   /**
    * Works out which layout scenarios the dock position allows and picks one. Bottom is allowed
    * for positions 0 and 2; side is allowed for 1 and 3, and for 0 unless the device type is 1.
    * Both options are disabled while the dock is off, but a selection is still made and applied.
    */
   public final void updateLayoutOptions() {
      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      int position = this.dockPosition;
      boolean bottomAllowed;
      if (position != 0 && position != 2) {
         bottomAllowed = false;
      } else {
         bottomAllowed = true;
      }

      boolean isTypeOneDevice;
      if ((Integer)((ServiceRegistry)AppContainer.instance).getService(DeviceSettings.class).deviceType.getValue() == 1) {
         isTypeOneDevice = true;
      } else {
         isTypeOneDevice = false;
      }

      boolean sideAllowed;
      if (position == 0) {
         sideAllowed = isTypeOneDevice ^ true;
      } else if (position != 1 && position != 3) {
         sideAllowed = false;
      } else {
         sideAllowed = true;
      }

      views.dockScenarioOptions.setOptionEnabled(0, bottomAllowed && this.isDockEnabled());
      views.dockScenarioOptions.setOptionEnabled(1, sideAllowed && this.isDockEnabled());
      // The landscape flag sets the preference: when it is false, bottom wins if allowed; when
      // true, side wins if allowed. Position 1 allows only side, so the selection is 1 either way.
      // Position 0 on a type 1 device allows only bottom, so the selection is 0 even in landscape.
      int selection;
      if (!this.landscape) {
         selection = bottomAllowed ? 0 : 1;
      } else {
         selection = sideAllowed ? 1 : 0;
      }

      this.setLayoutSelection(selection);
   }

   /**
    * Writes dockMagnify directly to settings, reports its key and refreshes the tuning controls.
    * The switch itself is not touched, so callers pair this with setMagnifyChecked when the two
    * must match.
    */
   public final void setMagnifyEnabled(boolean enabled) {
      ClassicSettings settings = getDockSettings();
      settings.dockMagnify.setValue(enabled);
      this.reportKeyChange(settings.dockMagnify.key);
      this.updateTuningEnabled();
   }

   /**
    * The master switch's checked state is what every enabled check in this class reads as "dock
    * enabled".
    */
   public final boolean isDockEnabled() {
      return ((DockSettingsBinding)this.binding).dockEnabled.switchWrapper.isChecked();
   }

   /**
    * Runs action at once when the value does not change, when bypass is set, or when the
    * "dock_form_tuning" plan is enabled. Otherwise the spinner is reverted to currentValue, the
    * change is parked in pendingDialog and a paywall dialog is shown.
    */
   public final void guardWithPaywall(DnaSettingSpinner spinner, int currentValue, int newValue, boolean bypass, Runnable action) {
      FragmentHost page = (FragmentHost)this.host;
      Context context = page.getContext2();
      boolean unlocked;
      if (context != null) {
         try {
            unlocked = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "dock_form_tuning").isEnabled();
         } catch (RuntimeException e) {
            unlocked = false;
         }
      } else {
         unlocked = false;
      }

      // For example, moving from 1 to 3 while locked makes the spinner snap back to 1 and leaves
      // pendingDialog holding the spinner, 3 and action; onResume later applies 3 and runs action
      // if the plan has become enabled.
      if (newValue != currentValue && !bypass && !unlocked) {
         spinner.applySelection(currentValue);
         BlurBackgroundController pending = new BlurBackgroundController(spinner, newValue, action);
         this.pendingDialog = pending;
         RewardRequest request = RewardRequest.fromContext(page.getContext2());
         PaywallDialogBuilder builder = new PaywallDialogBuilder(page.getContext2());
         builder.featuresText = this.getStringRes(R.string.dock_form_tuning_paywall_title);
         builder.ctaLabel = this.getStringRes(R.string.dock_form_tuning_paywall_message);
         builder.dialogView = new DockFormPreviewView(page.getContext2());
         // The primary action is a TaskRunnable18 carrying this fragment and the pending change;
         // the secondary action gets an empty label and no handlers.
         builder.setPrimaryAction(AppUtils3.getUpgradeLabel(page.getContext2(), this.getStringRes(R.string.setting_upgrade2)), null, new TaskRunnable18(26, this, pending));
         builder.setSecondaryAction("", null, null);
         builder.cancelLabel = this.getStringRes(R.string.common_cancel);
         builder.neutralAction = null;
         PaywallModel paywall = builder.build();
         // The dialog is created for the DOCK_FORM_TUNING feature from the reward request and the
         // built paywall model, and may come back null.
         Dialog dialog = ColorUtils.createPaywallDialog(ProFeature.DOCK_FORM_TUNING, request, paywall);
         // With no dialog, the parked change is dropped, but only if it is still the current
         // pending one.
         if (dialog == null) {
            if (this.pendingDialog == pending) {
               this.pendingDialog = null;
            }

         } else {
            // The dialog is stored on the pending change so onResume can tell whether it still
            // shows and onDestroy can dismiss it.
            pending.blurView = dialog;
            dialog.setOnDismissListener(new PaywallDismissListener(this, pending));
         }
      } else {
         action.run();
      }
   }

   /**
    * Grants access when LauncherPrefs is present and the cached
    * "classic_dock_magnify_access_expires_at_ms" time is later than now, or when the
    * "dock_magnify" feature flag is on. The current time is sampled once, so an expiry already in
    * the past fails the first test.
    */
   public final boolean hasMagnifyAccess() {
      Context context = ((FragmentHost)this.host).getContext2();
      LauncherPrefs prefs = this.accessInfo;
      long now = System.currentTimeMillis();
      if (!(prefs != null && (Long)CacheStore.getInstance().peek(0L, "classic_dock_magnify_access_expires_at_ms") > now) && !FeatureFlagHelper.isFeatureEnabled(context, "dock_magnify")) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Seekbar progress is read live from the views rather than from fields, so the preview follows
    * each control's current position. Padding progress is converted with progressToValue, so 50
    * reaches the preview as -1.
    */
   public final void pushPreviewConfig() {
      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      SceneConfig config = new SceneConfig(progressToValue(getDockSettings(), views.dockPaddingHorizontal.getSeekBar().getProgress()), views.dockSideMargin.getSeekBar().getProgress(), this.dockMode, views.dockCornerRadius.getSeekBar().getProgress(), this.dockPosition, this.landscape, this.dockForm, this.collapsedRow, this.formRows, this.magnifyLabels, this.cornerRadius, views.dockEnabled.switchWrapper.isChecked(), this.maxPages, this.iconSize, this.sideMargin, views.dockShowLabels.switchWrapper.isChecked(), this.partialRowAlign, this.showLabelsMode);
      ClassicHomeScreenPreviewView preview = ((ClassicHomeScreenBinding)this.previewHost.binding).classicPreview;
      preview.customLayout = config;
      // The config is set on the preview, the scene is rebound, and previewHost is notified only
      // after that.
      preview.bindScene();
      this.previewHost.notifyPreviewChanged();
   }

   /**
    * Treats 1 as the side layout and any other value as bottom, stores that in landscape and
    * selects the matching scenario option. The bottom group is hidden for side while the side
    * description and group are shown, and the reverse for bottom, so exactly one layout group is
    * visible.
    */
   public final void setLayoutSelection(int selection) {
      boolean side;
      if (selection == 1) {
         side = true;
      } else {
         side = false;
      }

      this.landscape = side;
      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      views.dockScenarioOptions.setSelectedValue(side ? 1 : 0);
      boolean isSide = this.landscape;
      byte bottomVisibility;
      if (isSide) {
         bottomVisibility = 8;
      } else {
         bottomVisibility = 0;
      }

      byte sideVisibility;
      if (isSide) {
         sideVisibility = 0;
      } else {
         sideVisibility = 8;
      }

      views.bottomDockGroup.setVisibility(bottomVisibility);
      views.sideDockDesc.setVisibility(sideVisibility);
      views.sideDockGroup.setVisibility(sideVisibility);
   }

   public final void setMagnifyChecked(boolean checked) {
      // The flag is raised before setChecked, and the finally block lowers it even if setChecked
      // throws, so it cannot stay raised.
      this.suppressListener = true;

      try {
         ((DockSettingsBinding)this.binding).dockForm4Magnify.setChecked(checked);
      } finally {
         this.suppressListener = false;
      }

   }

   /**
    * Labels the icon size seekbar. Progress 64 or below shows the follow-global text, because
    * setupViews maps -1 to 64; higher values are formatted as a percent, for example 80 with
    * R.string.dock_value_percent.
    */
   public final void updateFollowGlobalText(int progress) {
      DnaSettingSeekbar seekbar = ((DockSettingsBinding)this.binding).dockIconSize;
      String text;
      if (progress <= 64) {
         text = this.getStringRes(R.string.dock_value_follow_global);
      } else {
         text = this.getFormattedString(R.string.dock_value_percent, progress);
      }

      seekbar.setValueText(text);
   }

   /**
    * Labels the hold seekbar, where each step is 100 ms: progress 15 gives 15 × 100 / 1000 = 1.5
    * seconds.
    */
   public final void updateSecondsText(int progress) {
      DnaSettingSeekbar seekbar = ((DockSettingsBinding)this.binding).dockForm4Hold;
      String text = this.getFormattedString(R.string.dock_value_seconds, String.valueOf(progress * 100 / 1000.0F));
      seekbar.setValueText(text);
   }

   /**
    * Labels the horizontal padding seekbar: 50 shows the follow-global text, matching
    * progressToValue's -1 mapping, and any other value is shown as a percent.
    */
   public final void updateHoldText(int progress) {
      DnaSettingSeekbar seekbar = ((DockSettingsBinding)this.binding).dockPaddingHorizontal;
      String text;
      if (progress == 50) {
         text = this.getStringRes(R.string.dock_value_follow_global);
      } else {
         text = this.getFormattedString(R.string.dock_value_percent, progress);
      }

      seekbar.setValueText(text);
   }

   /**
    * Labels the magnify scale seekbar, where each step is 10 percent: progress 15 gives 15 × 10 /
    * 100 = 1.5 times.
    */
   public final void updateTimesText(int progress) {
      DnaSettingSeekbar seekbar = ((DockSettingsBinding)this.binding).dockForm4Scale;
      String text = this.getFormattedString(R.string.dock_value_times, String.valueOf(progress * 10 / 100.0F));
      seekbar.setValueText(text);
   }

   @Override
   public final void setupViews() {
      DockSettingsBinding views = (DockSettingsBinding)this.binding;
      ClassicSettings settings = getDockSettings();
      AppContainer locator = AppContainer.instance;
      this.accessInfo = ((ServiceRegistry)locator).getService(LauncherPrefs.class);
      // Position comes from the cache, with the config_dock_position resource string as fallback;
      // values outside 1..3 become 0.
      int position = (Integer)CacheStore.getInstance().getWithFallback(0, CoreApplication.instance.getResources().getString(R.string.config_dock_position));
      if (position != 1 && position != 2 && position != 3) {
         position = 0;
      }

      this.dockPosition = position;
      CachedResourceValue bgStyle = settings.dockBgStyle;
      CachedResourceValue form3Rows = settings.dockForm3Rows;
      CachedResourceValue form2Rows = settings.dockForm2Rows;
      byte flag;
      if ((Integer)bgStyle.reloadValue() == 1) {
         flag = 1;
      } else {
         flag = 0;
      }

      this.dockMode = flag;
      // Stored values are clamped here to the ranges that the spinner index arithmetic further
      // down assumes.
      this.dockForm = AppHelpers.clampMode((Integer)settings.dockForm.reloadValue());
      this.collapsedRow = AppHelpers.clamp((Integer)form2Rows.reloadValue(), 1, 3);
      this.formRows = AppHelpers.clamp((Integer)form3Rows.reloadValue(), 2, 3);
      this.maxPages = AppHelpers.clamp((Integer)settings.dockForm2MaxPages.reloadValue(), 2, 5);
      this.iconSize = (Integer)settings.dockForm4MaxItems.reloadValue();
      this.sideMargin = (Integer)settings.dockIconSize.reloadValue();
      this.partialRowAlign = LauncherUtils2.clampMode((Integer)settings.dockPartialRowAlign.reloadValue());
      if ((Integer)settings.dockForm3CollapsedRow.reloadValue() == 1) {
         flag = 1;
      } else {
         flag = 0;
      }

      this.showLabelsMode = flag;
      this.magnifyLabels = (Boolean)settings.dockColsFollowHome.reloadValue();
      // The column count is read through the holder's primary value.
      this.cornerRadius = (Integer)((CachedResourceValue)((TaggedHolder3)settings.dockColumnsSourceAlt.get()).primary).reloadValue();
      boolean isTypeOneDevice;
      boolean sideDock;
      if ((Integer)((ServiceRegistry)locator).getService(DeviceSettings.class).deviceType.getValue() == 1) {
         isTypeOneDevice = true;
      } else {
         isTypeOneDevice = false;
      }

      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. It decides the layout only for
      // position 0 on devices whose type is not 1; positions 1 and 3 force side and 2 forces
      // bottom.
      if (((FragmentHost)this.host).getContext2().getResources().getConfiguration().orientation == 2) {
         sideDock = true;
      } else {
         sideDock = false;
      }

      if (position != 0) {
         if (position == 1 || position == 3) {
            sideDock = true;
         } else {
            sideDock = false;
         }
      } else if (isTypeOneDevice) {
         sideDock = false;
      }

      this.landscape = sideDock;
      // Every control here opts out of parent state saving, so a recreated view shows the values
      // seeded below rather than restored ones.
      DnaSettingSeekbar[] seekbars = new DnaSettingSeekbar[]{views.dockPaddingHorizontal, views.dockSideMargin, views.dockCornerRadius, views.dockForm4Scale, views.dockForm4Hold, views.dockIconSize};
      int count = seekbars.length;

      DnaSettingSeekbar seekbar;
      int index;
      for(index = 0; index < count; ++index) {
         seekbar = seekbars[index];
         seekbar.setSaveFromParentEnabled(false);
      }

      DnaSettingSpinner[] spinners = new DnaSettingSpinner[]{views.dockPosition, views.dockCols, views.dockForm2Rows, views.dockForm2MaxPages, views.dockForm3Rows, views.dockForm4MaxItems, views.dockPartialRowAlign, views.dockForm3CollapsedRow};
      count = spinners.length;

      DnaSettingSpinner spinner;
      for(index = 0; index < count; ++index) {
         spinner = spinners[index];
         spinner.setSaveFromParentEnabled(false);
      }

      DnaSettingSwitch[] switches = new DnaSettingSwitch[]{views.dockEnabled, views.dockForm4Magnify, views.dockForm4Label, views.dockShowLabels};
      int switchCount = switches.length;

      for(index = 0; index < switchCount; ++index) {
         DnaSettingSwitch settingSwitch = switches[index];
         settingSwitch.setSaveFromParentEnabled(false);
      }

      DockOptionRow[] rows = new DockOptionRow[]{views.dockScenarioOptions, views.dockBgStyleOptions, views.dockFormOptions};
      count = rows.length;

      for(index = 0; index < count; ++index) {
         DockOptionRow row = rows[index];
         row.setSaveFromParentEnabled(false);
      }

      // Padding seekbar: negative stored padding maps to 50, zero or negative page padding maps to
      // 0, and otherwise the ratio becomes a percent clamped to 0..100. For example, padding 4.0
      // over page padding 16.0 gives round(25.0) = 25, the inverse of progressToValue.
      seekbar = views.dockPaddingHorizontal;
      seekbar.setIgnoreStore(true);
      seekbar.setIgnoreNotify(true);
      float padding = (Float)settings.dockPaddingHorizontal.getValue();
      int value;
      if (padding < 0.0F) {
         value = 50;
      } else {
         float pagePadding = (Float)settings.pagePaddingHorizontal.getValue();
         if (pagePadding <= 0.0F) {
            value = 0;
         } else {
            value = Math.max(0, Math.min(100, Math.round(padding / pagePadding * 100.0F)));
         }
      }

      seekbar.setProgress(value);
      this.updateHoldText(seekbar.getSeekBar().getProgress());
      seekbar.setOnSeekBarChangeListener(new SeekBarListener(this, settings, 0));
      seekbar.getDecorIcon().setOnClickListener(new DecorClickListener(this, seekbar, settings, 1));
      seekbar = views.dockSideMargin;
      // Side margin and corner radius are not given progress here; they only get value text from
      // their current progress and a listener that takes the format string.
      seekbar.setValueText(this.getFormattedString(R.string.dock_value_dp, seekbar.getSeekBar().getProgress()));
      seekbar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, seekbar, R.string.dock_value_dp));
      seekbar = views.dockCornerRadius;
      seekbar.setValueText(this.getFormattedString(R.string.dock_value_percent, seekbar.getSeekBar().getProgress()));
      seekbar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, seekbar, R.string.dock_value_percent));
      spinner = views.dockCols;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      // Columns spinner: index 0 follows home; otherwise the count is clamped to 3..7 and offset
      // by 2, so 5 columns selects index 3 and 9 columns selects index 5.
      if (this.magnifyLabels) {
         value = 0;
      } else {
         value = Math.max(3, Math.min(7, this.cornerRadius)) - 2;
      }

      spinner.applySelection(value);
      spinner.setOnSpinnerSelectionListener(new DockSpinnerListener(this, spinner, settings, 1));
      // The supplier and setter with selector 0 serve the form 2 rows spinner, whose index is
      // value - 1; the pair with selector 1 serves form 3 rows at value - 2.
      DockValueSupplier supplier = new DockValueSupplier(this, 0);
      DockValueSetter setter = new DockValueSetter(this, 0);
      spinner = views.dockForm2Rows;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      value = supplier.getAsInt();
      spinner.applySelection(value - 1);
      spinner.setOnSpinnerSelectionListener(new SpinnerValueListener(this, spinner, supplier, 1, 1, setter, form2Rows));
      supplier = new DockValueSupplier(this, 1);
      setter = new DockValueSetter(this, 1);
      spinner = views.dockForm3Rows;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      value = supplier.getAsInt();
      spinner.applySelection(value - 2);
      spinner.setOnSpinnerSelectionListener(new SpinnerValueListener(this, spinner, supplier, 2, 2, setter, form3Rows));
      spinner = views.dockForm2MaxPages;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      // Max pages 2..5 map to indices 0..3.
      spinner.applySelection(this.maxPages - 2);
      spinner.setOnSpinnerSelectionListener(new DockSpinnerListener(this, spinner, settings, 0));
      spinner = views.dockForm4MaxItems;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      // Max items: zero or less selects index 0. Otherwise the value is clamped to 4..12 and each
      // step of 2 is one index, so 4 gives 1, 8 gives 3 and 12 gives 5, while odd values round
      // down, as 5 gives 1.
      value = this.iconSize;
      if (value <= 0) {
         value = 0;
      } else {
         value = (Math.max(4, Math.min(12, value)) - 4) / 2 + 1;
      }

      spinner.applySelection(value);
      spinner.setOnSpinnerSelectionListener(new DockSpinnerListener(this, spinner, settings, 2));
      seekbar = views.dockIconSize;
      seekbar.setIgnoreStore(true);
      seekbar.setIgnoreNotify(true);
      // Icon size: -1 maps to 64, which updateFollowGlobalText shows as follow global; other
      // stored values are clamped to 65..100, so 50 shows as 65.
      value = this.sideMargin;
      if (value == -1) {
         value = 64;
      } else {
         value = Math.max(65, Math.min(100, value));
      }

      seekbar.setProgress(value);
      this.updateFollowGlobalText(seekbar.getSeekBar().getProgress());
      seekbar.setOnSeekBarChangeListener(new SeekBarListener(this, settings, 1));
      seekbar.getDecorIcon().setOnClickListener(new DecorClickListener(this, seekbar, settings, 0));
      views.dockShowLabels.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
      spinner = views.dockPartialRowAlign;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      spinner.applySelection(this.partialRowAlign);
      spinner.setOnSpinnerSelectionListener(new DockSelectionListener(this, settings, 2));
      spinner = views.dockForm3CollapsedRow;
      spinner.setIgnoreStore(true);
      spinner.setIgnoreNotify(true);
      spinner.applySelection(this.showLabelsMode);
      spinner.setOnSpinnerSelectionListener(new DockSpinnerListener(this, spinner, settings, 3));
      seekbar = views.dockForm4Scale;
      seekbar.setIgnoreStore(true);
      seekbar.setIgnoreNotify(true);
      // Scale percent is clamped to 110..200 and divided by 10, so 150 becomes progress 15 and 105
      // becomes 11.
      seekbar.setProgress(Math.max(110, Math.min(200, (Integer)settings.dockMagnifyScalePercent.reloadValue())) / 10);
      this.updateTimesText(seekbar.getSeekBar().getProgress());
      seekbar.setOnSeekBarChangeListener(new SeekBarListener(this, settings, 2));
      seekbar = views.dockForm4Hold;
      seekbar.setIgnoreStore(true);
      seekbar.setIgnoreNotify(true);
      // Hold time is clamped to 0..2000 ms and divided by 100, so 1500 ms becomes progress 15.
      seekbar.setProgress(Math.max(0, Math.min(2000, (Integer)settings.dockMagnifyHoldMs.reloadValue())) / 100);
      this.updateSecondsText(seekbar.getSeekBar().getProgress());
      seekbar.setOnSeekBarChangeListener(new SeekBarListener(this, settings, 3));
      // Both locals refer to the same magnify switch.
      DnaSettingSwitch magnifySwitch = views.dockForm4Magnify;
      DnaSettingSwitch magnifyToggle = views.dockForm4Magnify;
      magnifySwitch.setIgnoreStore(true);
      magnifyToggle.setIgnoreNotify(true);
      // Tuning state is refreshed before the listener is attached. A checked switch without
      // magnify access is then unchecked silently, without writing dockMagnify.
      this.updateTuningEnabled();
      magnifyToggle.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
      if (((DockSettingsBinding)this.binding).dockForm4Magnify.switchWrapper.isChecked() && !this.hasMagnifyAccess()) {
         this.setMagnifyChecked(false);
         this.updateTuningEnabled();
      }

      views.dockEnabled.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
      views.dockPosition.setOnSpinnerSelectionListener(new RefreshSelectionListener(this));
      settings = getDockSettings();
      DockOptionRow bgStyleOptions = views.dockBgStyleOptions;
      // The background style row is seeded from dockMode before the padding seekbar's enabled
      // state is derived from it.
      bgStyleOptions.setSelectedValue(this.dockMode);
      this.updateTuningSeekbar();
      bgStyleOptions.setOnOptionSelectedListener(new DockSelectionListener(this, settings, 1));
      settings = getDockSettings();
      DockOptionRow formOptions = views.dockFormOptions;
      // The form row is seeded before updateFormVisibility, which reads dockForm to show the
      // matching controls.
      formOptions.setSelectedValue(this.dockForm);
      this.updateFormVisibility();
      formOptions.setOnOptionSelectedListener(new DockSelectionListener(this, settings, 0));
      // Layout options need dockPosition and landscape, both settled above.
      this.updateLayoutOptions();
      views.dockScenarioOptions.setOnOptionSelectedListener(new RefreshSelectionListener(this));
      // The preview push and the master enabled state come last, once every field and control has
      // its value.
      this.pushPreviewConfig();
      this.updateEnabledState();
   }

   @Override
   public final DockSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.classic_home_dock_config_layout, container, false);
      // id holds the id of the lookup in progress, so when one fails, the fall-through below
      // reports that first missing view.
      int id = R.id.bottom_dock_group;
      LinearLayout bottomDockGroup = (LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.bottom_dock_group);
      if (bottomDockGroup != null) {
         DockLayerColumn column = (DockLayerColumn)view;
         id = R.id.dock_appearance_group;
         if ((LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.dock_appearance_group) != null) {
            id = R.id.dock_bg_style_extend_edge;
            if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_bg_style_extend_edge) != null) {
               id = R.id.dock_bg_style_label;
               DnaLabel bgStyleLabel = (DnaLabel)ViewFinder2.findViewByIdRecursive(view, R.id.dock_bg_style_label);
               if (bgStyleLabel != null) {
                  id = R.id.dock_bg_style_options;
                  DockOptionRow bgStyleOptions = (DockOptionRow)ViewFinder2.findViewByIdRecursive(view, R.id.dock_bg_style_options);
                  if (bgStyleOptions != null) {
                     id = R.id.dock_bg_style_rounded;
                     if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_bg_style_rounded) != null) {
                        id = R.id.dock_cols;
                        DnaSettingSpinner cols = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_cols);
                        if (cols != null) {
                           id = R.id.dock_corner_radius;
                           DnaSettingSeekbar cornerRadius = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_corner_radius);
                           if (cornerRadius != null) {
                              id = R.id.dock_enabled;
                              DnaSettingSwitch enabled = (DnaSettingSwitch)ViewFinder2.findViewByIdRecursive(view, R.id.dock_enabled);
                              if (enabled != null) {
                                 id = R.id.dock_enabled_group;
                                 if ((LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.dock_enabled_group) != null) {
                                    id = R.id.dock_form2_max_pages;
                                    DnaSettingSpinner form2MaxPages = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form2_max_pages);
                                    if (form2MaxPages != null) {
                                       id = R.id.dock_form2_rows;
                                       DnaSettingSpinner form2Rows = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form2_rows);
                                       if (form2Rows != null) {
                                          id = R.id.dock_form3_collapsed_row;
                                          DnaSettingSpinner form3CollapsedRow = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form3_collapsed_row);
                                          if (form3CollapsedRow != null) {
                                             id = R.id.dock_form3_rows;
                                             DnaSettingSpinner form3Rows = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form3_rows);
                                             if (form3Rows != null) {
                                                id = R.id.dock_form4_hold;
                                                DnaSettingSeekbar form4Hold = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form4_hold);
                                                if (form4Hold != null) {
                                                   id = R.id.dock_form4_label;
                                                   DnaSettingSwitch form4Label = (DnaSettingSwitch)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form4_label);
                                                   if (form4Label != null) {
                                                      id = R.id.dock_form4_magnify;
                                                      DnaSettingSwitch form4Magnify = (DnaSettingSwitch)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form4_magnify);
                                                      if (form4Magnify != null) {
                                                         id = R.id.dock_form4_max_items;
                                                         DnaSettingSpinner form4MaxItems = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form4_max_items);
                                                         if (form4MaxItems != null) {
                                                            id = R.id.dock_form4_scale;
                                                            DnaSettingSeekbar form4Scale = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form4_scale);
                                                            if (form4Scale != null) {
                                                               id = R.id.dock_form_adaptive;
                                                               if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_adaptive) != null) {
                                                                  id = R.id.dock_form_expandable;
                                                                  if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_expandable) != null) {
                                                                     id = R.id.dock_form_host;
                                                                     if ((LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_host) != null) {
                                                                        id = R.id.dock_form_label;
                                                                        DnaLabel formLabel = (DnaLabel)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_label);
                                                                        if (formLabel != null) {
                                                                           id = R.id.dock_form_multi_page;
                                                                           if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_multi_page) != null) {
                                                                              id = R.id.dock_form_options;
                                                                              DockOptionRow formOptions = (DockOptionRow)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_options);
                                                                              if (formOptions != null) {
                                                                                 id = R.id.dock_form_rows_divider;
                                                                                 if (ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_rows_divider) != null) {
                                                                                    id = R.id.dock_form_single;
                                                                                    if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_single) != null) {
                                                                                       id = R.id.dock_form_tuning_header;
                                                                                       if ((DnaSettingDescView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_form_tuning_header) != null) {
                                                                                          id = R.id.dock_icon_size;
                                                                                          DnaSettingSeekbar iconSize = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_icon_size);
                                                                                          if (iconSize != null) {
                                                                                             id = R.id.dock_layout_details_group;
                                                                                             if ((LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.dock_layout_details_group) != null) {
                                                                                                id = R.id.dock_padding_horizontal;
                                                                                                DnaSettingSeekbar paddingHorizontal = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_padding_horizontal);
                                                                                                if (paddingHorizontal != null) {
                                                                                                   id = R.id.dock_partial_row_align;
                                                                                                   DnaSettingSpinner partialRowAlign = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_partial_row_align);
                                                                                                   if (partialRowAlign != null) {
                                                                                                      id = R.id.dock_position;
                                                                                                      DnaSettingSpinner position = (DnaSettingSpinner)ViewFinder2.findViewByIdRecursive(view, R.id.dock_position);
                                                                                                      if (position != null) {
                                                                                                         id = R.id.dock_scenario_bottom;
                                                                                                         if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_scenario_bottom) != null) {
                                                                                                            id = R.id.dock_scenario_desc;
                                                                                                            DnaLabel scenarioDesc = (DnaLabel)ViewFinder2.findViewByIdRecursive(view, R.id.dock_scenario_desc);
                                                                                                            if (scenarioDesc != null) {
                                                                                                               id = R.id.dock_scenario_label;
                                                                                                               DnaLabel scenarioLabel = (DnaLabel)ViewFinder2.findViewByIdRecursive(view, R.id.dock_scenario_label);
                                                                                                               if (scenarioLabel != null) {
                                                                                                                  id = R.id.dock_scenario_options;
                                                                                                                  DockOptionRow scenarioOptions = (DockOptionRow)ViewFinder2.findViewByIdRecursive(view, R.id.dock_scenario_options);
                                                                                                                  if (scenarioOptions != null) {
                                                                                                                     id = R.id.dock_scenario_side;
                                                                                                                     if ((DockOptionView)ViewFinder2.findViewByIdRecursive(view, R.id.dock_scenario_side) != null) {
                                                                                                                        id = R.id.dock_shared_group;
                                                                                                                        if ((LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.dock_shared_group) != null) {
                                                                                                                           id = R.id.dock_show_labels;
                                                                                                                           DnaSettingSwitch showLabels = (DnaSettingSwitch)ViewFinder2.findViewByIdRecursive(view, R.id.dock_show_labels);
                                                                                                                           if (showLabels != null) {
                                                                                                                              id = R.id.dock_side_margin;
                                                                                                                              DnaSettingSeekbar sideMargin = (DnaSettingSeekbar)ViewFinder2.findViewByIdRecursive(view, R.id.dock_side_margin);
                                                                                                                              if (sideMargin != null) {
                                                                                                                                 id = R.id.side_dock_desc;
                                                                                                                                 DnaSettingDescDetailView sideDockDesc = (DnaSettingDescDetailView)ViewFinder2.findViewByIdRecursive(view, R.id.side_dock_desc);
                                                                                                                                 if (sideDockDesc != null) {
                                                                                                                                    id = R.id.side_dock_group;
                                                                                                                                    LinearLayout sideDockGroup = (LinearLayout)ViewFinder2.findViewByIdRecursive(view, R.id.side_dock_group);
                                                                                                                                    if (sideDockGroup != null) {
                                                                                                                                       // Reached only when every lookup succeeded; the
                                                                                                                                       // binding takes the kept views in this order.
                                                                                                                                       return new DockSettingsBinding(column, bottomDockGroup, bgStyleLabel, bgStyleOptions, cols, cornerRadius, enabled, form2MaxPages, form2Rows, form3CollapsedRow, form3Rows, form4Hold, form4Label, form4Magnify, form4MaxItems, form4Scale, formLabel, formOptions, iconSize, paddingHorizontal, partialRowAlign, position, scenarioDesc, scenarioLabel, scenarioOptions, showLabels, sideMargin, sideDockDesc, sideDockGroup);
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returned null: the missing id's resource name is reported and null
      // is returned instead of a binding.
      String resourceName = view.getResources().getResourceName(id);
      ErrorReporter5.report("Missing required view with ID: ".concat(resourceName));
      return null;
   }
}
