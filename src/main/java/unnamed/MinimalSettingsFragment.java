/*
 * Drives the minimal home screen settings page: reads values from the MinimalSettings service in
 * AppContainer, writes them into row subtitles, binds row clicks, and keeps a live preview scene
 * in step. initView and resumePreview run the same refresh sequence (switch sync, spacing, labels,
 * enabled states, wallpaper, preview) and end by starting the scene; pausePreview and stopPreview
 * halt or release it. updatePreview builds the scene from the switches' current checked states
 * plus the cachedLimit and cachedSelection overrides, so it must run after the switches are
 * loaded.
 */
package unnamed;

import binding.ViewBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.MinimalHomeScreenPreviewView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

public final class MinimalSettingsFragment extends BaseConfigFragment {
    /**
     * Passed unchanged as the last value of every preview state; reload sets it back to null.
     */
    public Integer cachedSelection;
    /**
     * When non-null, used by updatePreview in place of the stored top widget spacing.
     */
    public Integer cachedLimit;
    /**
     * While set, the next syncSwitchState that finds notification-listener access turns the
     * notification switch on and clears this flag.
     */
    public boolean pendingPreload;

    public MinimalSettingsFragment(FragmentHost homeScreenSettingsPage, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(homeScreenSettingsPage, layoutInflater, viewGroup);
    }

    /**
     * Disabled controls are dimmed rather than hidden: the field and container drop to 0.45 alpha
     * and the label from 0.7 to 0.32. Children of the container only get the enabled flag, since a
     * parent's alpha already applies to the views it draws.
     */
    public static void setEnabledWithAlpha(EditText editText, TextView textView, LinearLayout linearLayout, boolean z) {
        editText.setEnabled(z);
        editText.setAlpha(z ? 1.0f : 0.45f);
        textView.setEnabled(z);
        textView.setAlpha(z ? 0.7f : 0.32f);
        linearLayout.setEnabled(z);
        linearLayout.setAlpha(z ? 1.0f : 0.45f);
        int i = 0;
        while (i < linearLayout.getChildCount()) {
            View childAt = linearLayout.getChildAt(i);
            childAt.setEnabled(z);
            i++;
        }
    }

    @Override
    public final void stopPreview() {
        ((MinimalSettingsBinding) this.binding).previewView.release();
    }

    /**
     * Clearing the selection before relabeling means the rebuilt preview no longer carries an
     * earlier selection override.
     */
    @Override
    public final void reload() {
        this.cachedSelection = null;
        updateListStyleLabel();
        updatePreview();
    }

    @Override
    public final void pausePreview() {
        ((MinimalSettingsBinding) this.binding).previewView.setScenePlaying(false);
    }

    @Override
    public final void resumePreview() {
        // Notification access is checked again first, because updatePreview reads the notification
        // switch and access may have changed while the page was paused.
        syncSwitchState();
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        minimalSettingsBinding.appsToggle.reloadSwitch();
        int topWidgetSpacing = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).getTopWidgetSpacing();
        updateTopWidgetSpacing(topWidgetSpacing);
        LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, new ImageLoader(13, new WidgetStackHandler(19, this))));
        updateSuggestionsLabel();
        updateBadgeLabel();
        updateListStyleLabel();
        updateHiddenAppsText();
        updateItemsEnabled();
        // The wallpaper is loaded and the scene rebuilt before playback resumes, so the scene
        // never plays with the old state.
        minimalSettingsBinding.previewView.loadWallpaper();
        updatePreview();
        minimalSettingsBinding.previewView.setScenePlaying(true);
    }

    /**
     * i is a string resource id. The row is at least 48dp tall,
     * and the text is 16sp.
     */
    public final RadioButton createRadioButton(final int i) {
        final RadioButton radioButton = new RadioButton(((FragmentHost) this.host).getContext2());
        radioButton.setText(i);
        radioButton.setGravity(Gravity.CENTER_VERTICAL);
        radioButton.setMinHeight(AppUtils5.dipToPx(48.0f));
        radioButton.setTextSize(16.0f);
        return radioButton;
    }

    /**
     * The switch values come from the views rather than from stored settings, so a toggle shows in
     * the preview at once; the scene is then redrawn and listeners are told the state changed.
     */
    public final void updatePreview() {
        int i;
        MinimalSettings minimalSettings = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        MinimalHomeScreenPreviewView minimalHomeScreenPreviewView = minimalSettingsBinding.previewView;
        // For example, with cachedLimit 40 and a stored spacing of 24, the preview uses 40; with
        // cachedLimit null it uses 24.
        Integer num = this.cachedLimit;
        if (num != null) {
            i = num.intValue();
        } else {
            i = minimalSettings.getTopWidgetSpacing();
        }
        minimalHomeScreenPreviewView.overrides = new MinimalSettingsState(i, minimalSettingsBinding.appsToggle.getSwitchView().isChecked(), minimalSettings.getSeparatorTitleIfStyled(getString(R.string.suggestion_apps)), minimalSettingsBinding.notificationSwitch.getSwitchView().isChecked(), minimalSettingsBinding.suggestionsToggle.getSwitchView().isChecked(), this.cachedSelection);
        minimalHomeScreenPreviewView.updateScene();
        notifyStateChanged();
    }

    /**
     * The separator and hidden-apps rows depend on the apps toggle: when it is off they are drawn
     * at 0.38 alpha and lose their selectable background.
     */
    public final void updateItemsEnabled() {
        float f;
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        boolean checked = minimalSettingsBinding.appsToggle.getSwitchView().isChecked();
        if (checked) {
            f = 1.0f;
        } else {
            f = 0.38f;
        }
        minimalSettingsBinding.suggestedSeparatorRow.setAlpha(f);
        minimalSettingsBinding.suggestedSeparatorRow.setSelectableItemBackgroundEnabled(checked);
        minimalSettingsBinding.hiddenAppsRow.setAlpha(f);
        minimalSettingsBinding.hiddenAppsRow.setSelectableItemBackgroundEnabled(checked);
    }

    public final void updateHiddenAppsText() {
        String str;
        int size = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).getExcludedApps().size();
        DnaSettingItemView dnaSettingItemView = ((MinimalSettingsBinding) this.binding).hiddenAppsRow;
        // No excluded apps gives a dedicated "none" string; otherwise the count is both the plural
        // quantity and the format argument, so 3 selects and fills the plural form for 3.
        if (size == 0) {
            str = getString(R.string.minimal_hidden_from_suggestions_none);
        } else {
            str = ((FragmentHost) this.host).getContext2().getResources().getQuantityString(R.plurals.apps_count, size, Integer.valueOf(size));
        }
        dnaSettingItemView.setSubText(str, null);
    }

    public final void updateListStyleLabel() {
        int i;
        int style = ((Integer) ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).listStyle.getValue()).intValue();
        DnaSettingItemView dnaSettingItemView = ((MinimalSettingsBinding) this.binding).listStyleRow;
        // Adding Integer.MIN_VALUE shifts the style so each constant equals MIN_VALUE plus a style
        // number: 2 gives dot with label, 3 icon only, 4 label only. Any other value, 0 and 1
        // included, falls through to icon with label; for example 3 becomes -2147483645 and picks
        // icon only.
        int shifted = style + Integer.MIN_VALUE;
        if (shifted != -2147483646) {
            if (shifted != -2147483645) {
                if (shifted != -2147483644) {
                    i = R.string.list_style_icon_with_label;
                } else {
                    i = R.string.list_style_label_only;
                }
            } else {
                i = R.string.list_style_icon_only;
            }
        } else {
            i = R.string.list_style_dot_with_label;
        }
        dnaSettingItemView.setSubTextRes(i);
    }

    public final void updateBadgeLabel() {
        int resId;
        int intValue = ((Integer) ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).notificationDisplay.getValue()).intValue();
        boolean isNotificationListenerEnabled = LauncherUtils.isNotificationListenerEnabled();
        int normalizeListStyle = MinimalSettings.normalizeListStyle(intValue);
        // Without notification-listener access any mode other than 1 is shown as 1, so a stored 2
        // (badge) reads as off until access is granted.
        if (normalizeListStyle != 1 && !isNotificationListenerEnabled) {
            normalizeListStyle = 1;
        }
        if (normalizeListStyle == 2) {
            resId = R.string.minimal_notification_badge;
        } else if (normalizeListStyle == 3) {
            resId = R.string.minimal_notification_summary;
        } else {
            resId = R.string.minimal_notification_off;
        }
        ((MinimalSettingsBinding) this.binding).badgeRow.setSubTextRes(resId);
    }

    public final void updateSuggestionsLabel() {
        MinimalSettings minimalSettings = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
        // Only separator style 2 shows a title, falling back to the suggestion_apps string when
        // the stored title yields none; every other style shows the "none" text.
        if (((Integer) minimalSettings.mostUsedSeparatorStyle.getValue()).intValue() == 2) {
            ((MinimalSettingsBinding) this.binding).suggestedSeparatorRow.setSubText(minimalSettings.getSeparatorTitleOr(getString(R.string.suggestion_apps)), null);
        } else {
            ((MinimalSettingsBinding) this.binding).suggestedSeparatorRow.setSubTextRes(R.string.suggested_apps_separator_none);
        }
    }

    public final void syncSwitchState() {
        boolean isNotificationListenerEnabled = LauncherUtils.isNotificationListenerEnabled();
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        // Without notification-listener access the switch is forced off with ignore-store set;
        // ignore-store is cleared again as soon as access exists.
        if (!isNotificationListenerEnabled) {
            minimalSettingsBinding.notificationSwitch.setIgnoreStore(true);
            minimalSettingsBinding.notificationSwitch.setChecked(false);
            return;
        }
        minimalSettingsBinding.notificationSwitch.setIgnoreStore(false);
        // A pending preload turns the switch on; if the stored mediaBar value is still false, its
        // key is reported as changed.
        if (this.pendingPreload) {
            this.pendingPreload = false;
            MinimalSettings minimalSettings = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
            boolean booleanValue = ((Boolean) minimalSettings.mediaBar.getValue()).booleanValue();
            minimalSettingsBinding.notificationSwitch.setChecked(true);
            if (!booleanValue) {
                reportKeyChange(minimalSettings.mediaBar.key);
                return;
            }
            return;
        }
        // With access and nothing pending, the switch just re-reads its own state.
        minimalSettingsBinding.notificationSwitch.reloadSwitch();
    }

    // The spacing is capped at half the screen height in dp.
    public final void updateTopWidgetSpacing(int i) {
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        FragmentHost homeScreenSettingsPage = (FragmentHost) this.host;
        float f = homeScreenSettingsPage.getContext2().getResources().getDisplayMetrics().density;
        // 220 is the fallback when density is not positive. With heightPixels 2400 and density 3
        // the cap is round(1200 / 3) = 400, so a spacing of 500 is shown as 400 and a negative one
        // as 0; only the label is changed here, not the stored value.
        int limit = 220;
        if (f > 0.0f) {
            limit = Math.round((homeScreenSettingsPage.getContext2().getResources().getDisplayMetrics().heightPixels * 0.5f) / f);
        }
        int clampedLimit = Math.max(0, limit);
        int spacing = Math.min(clampedLimit, i);
        minimalSettingsBinding.widgetSpacingRow.setSubText(getFormattedString(R.string.minimal_top_widget_spacing_desc, Integer.valueOf(Math.max(0, spacing))), null);
    }

    /** The style's layers open over this page; any other title is a settings page of its own. */
    public final void navigateTo(int pageId) {
        // A page the card style reports as enabled opens as a sub-page inside this fragment; any
        // other id is pushed onto the host.
        if (!MinimalCardStyle.INSTANCE.isPageEnabled(pageId)) {
            ((FragmentHost) this.host).pushPage(pageId);
            return;
        }
        openSubPage(pageId);
    }

    @Override
    public final BaseConfigFragment createSubPage(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Only the list style title yields a sub-page, which gets this fragment as its parent;
        // every other id returns null.
        if (i == R.string.list_style) {
            return new ListStylePage((FragmentHost) this.host, this, layoutInflater, viewGroup);
        }
        return null;
    }

    @Override
    public final void initView() {
        MinimalSettingsBinding minimalSettingsBinding = (MinimalSettingsBinding) this.binding;
        // Both switches get ignore-notify set before syncSwitchState and reloadSwitch load their
        // state below.
        minimalSettingsBinding.appsToggle.setIgnoreNotify(true);
        minimalSettingsBinding.notificationSwitch.setIgnoreNotify(true);
        syncSwitchState();
        minimalSettingsBinding.appsToggle.reloadSwitch();
        int topWidgetSpacing = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).getTopWidgetSpacing();
        updateTopWidgetSpacing(topWidgetSpacing);
        LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, new ImageLoader(13, new WidgetStackHandler(19, this))));
        updateSuggestionsLabel();
        updateBadgeLabel();
        updateListStyleLabel();
        updateHiddenAppsText();
        updateItemsEnabled();
        // The seven rows share one action class, told apart only by the index passed with this
        // fragment.
        bindClick(minimalSettingsBinding.badgeRow, new MinimalAppsAction(this, 0));
        bindClick(minimalSettingsBinding.searchRow, new MinimalAppsAction(this, 1));
        bindClick(minimalSettingsBinding.appsToggle, new MinimalAppsAction(this, 2));
        bindClick(minimalSettingsBinding.suggestedSeparatorRow, new MinimalAppsAction(this, 3));
        bindClick(minimalSettingsBinding.hiddenAppsRow, new MinimalAppsAction(this, 4));
        bindClick(minimalSettingsBinding.widgetSpacingRow, new MinimalAppsAction(this, 5));
        bindClick(minimalSettingsBinding.notificationSwitch, new MinimalAppsAction(this, 6));
        // The list style row opens its page (createSubPage), as the other home pages' rows do.
        bindClick(minimalSettingsBinding.listStyleRow, () -> openSubPage(R.string.list_style));
        // The suggestions toggle has no stored row action here; flipping it just rebuilds the
        // preview, which reads its checked state.
        minimalSettingsBinding.suggestionsToggle.setOnCheckedChangeListener((button, checked) -> updatePreview());
        minimalSettingsBinding.previewView.loadWallpaper();
        updatePreview();
        minimalSettingsBinding.previewView.setScenePlaying(true);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return MinimalSettingsBinding.inflate(layoutInflater, viewGroup);
    }
}
