/*
 * Settings page that shows one of two screens, chosen by mode. Mode 0 lists locked apps, with a
 * notification protection switch, an add button and a summary that follows the list's size; other
 * modes show the metro notification summary switch and its saved selections. createBinding
 * inflates and checks the layout, setupViews wires switches, adapters and data loading, and in
 * mode 0 onStart and onResumeContent request the list again. model, adapterOrSelection and
 * secondarySet hold different types per mode, and each cast assumes the matching binding and field
 * types.
 */
package unnamed;

import binding.ViewBinding;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.android.material.button.MaterialButton;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LockAndSummaryFragment extends BaseSettingsPage {
    /**
     * The three notification levels in display order; levelLabel gives each one its string.
     */
    public static final NotificationLevel[] levels = {
            NotificationLevel.TEXT,
            NotificationLevel.COUNT,
            NotificationLevel.HIDDEN
    };

    // 0: locked apps page, any other value: metro notification summaries page
    public final int mode;

    /**
     * In mode 1 this is the LockedAppsRepository made by the constructor; in mode 0 it is the
     * AppLabelRepository fetched in setupViews.
     */
    public Object model;

    /**
     * In mode 0 this is the ImageStore adapter of the locked apps list; in mode 1 it is the
     * LinkedHashSet of primary summary selections.
     */
    public Object adapterOrSelection;
    /**
     * In mode 1 this is the LinkedHashSet of secondary selections; refreshSummary instead reads it
     * as the ArrayList of locked apps.
     */
    public AbstractCollection secondarySet;
    public ArrayList itemViews;

    /**
     * Only mode 1 builds its repository and collections here; mode 0 gets its model and adapter in
     * setupViews, once the binding exists.
     */
    public LockAndSummaryFragment(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                model = new LockedAppsRepository();
                adapterOrSelection = new LinkedHashSet<>();
                secondarySet = new LinkedHashSet<>();
                itemViews = new ArrayList<>();
                break;
        }
    }

    /**
     * Needs a mode 0 binding and an ImageStore in adapterOrSelection: it pushes the list to the
     * adapter's differ, then updates the summary texts and shows either the list or the empty
     * state.
     */
    public static void refreshSummary(LockAndSummaryFragment fragment) {
        ((ImageStore) fragment.adapterOrSelection).differ.submitList((ArrayList) fragment.secondarySet);
        // Count and emptiness come from the list that was just submitted, so the texts match the
        // adapter. With 3 apps the title is formatted with 3, the empty state is hidden and the
        // list is shown; with 0 apps the empty texts appear and the list is hidden.
        int count = ((ArrayList) fragment.secondarySet).size();
        boolean isEmpty = ((ArrayList) fragment.secondarySet).isEmpty();

        if (isEmpty) {
            ((LockedAppsBinding) fragment.binding).summaryTitle.setText(R.string.locked_apps_empty_summary_title);
            ((LockedAppsBinding) fragment.binding).summaryDesc.setText(R.string.locked_apps_empty_summary_desc);
        } else {
            ((LockedAppsBinding) fragment.binding).summaryTitle.setText(fragment.getContext2().getString(R.string.locked_apps_locked_count, count));
            ((LockedAppsBinding) fragment.binding).summaryDesc.setText(R.string.locked_apps_summary_desc);
        }
        ((LockedAppsBinding) fragment.binding).emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ((LockedAppsBinding) fragment.binding).list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setupViews() {
        switch (mode) {
            case 0:
                // model stays unset until this runs, and onStart and onResumeContent call
                // requestAll on it, so they need setupViews to have run first.
                model = ServiceLocator2.getService(AppLabelRepository.class, true);
                LockNotificationSetting lockNotifSetting = ((ServiceRegistry2) AppContainer.instance).resolve(LockNotificationSetting.class);
                // The switch state is settled from the permission checks before its click action
                // is attached.
                updateSwitchState();
                setClickAction(
                        ((LockedAppsBinding) binding).notificationSwitch,
                        new MultiTaskRunnable2(20, this, lockNotifSetting));
                ((LockedAppsBinding) binding).list.setLayoutManager(new LinearLayoutManager(getContext2()));
                ((LockedAppsBinding) this.binding).list.setHasFixedSize(true);
                ThemePackageUtils.applyEdgeEffect(((LockedAppsBinding) binding).list);
                ImageStore adapter = new ImageStore(1, new CallbackAdapter(15, this));
                adapterOrSelection = adapter;
                ((LockedAppsBinding) binding).list.setAdapter((ImageStore) adapterOrSelection);
                setClickAction(((LockedAppsBinding) binding).addButton,
                        new ActionListener(6, this));
                // Colours are applied once the views are wired, and then the full locked apps list
                // is requested for the handler.
                applyTheme();
                ((AppLabelRepository) model).requestAll(new WidgetStackHandler(11, this));
                break;
            default:
                // MetroSettings is resolved once and shared by the change handler, the selection
                // split and the load below.
                AppContainer serviceLocator = AppContainer.instance;
                // Store and notify ignoring are turned on before the switch gets its value, and a
                // null summary value counts as off. The listener is attached only afterwards, so
                // the initial setChecked cannot reach it.
                MetroSettings metroSettings = ((ServiceRegistry2) serviceLocator).resolve(MetroSettings.class);
                ((MetroSummaryBinding) binding).notificationSwitch.setIgnoreStore(true);
                ((MetroSummaryBinding) binding).notificationSwitch.setIgnoreNotify(true);
                ((MetroSummaryBinding) binding).notificationSwitch.setChecked(
                        Boolean.TRUE.equals(((ServiceRegistry2) serviceLocator).resolve(MetroSettings.class).notificationSummary.getValue()));
                ((MetroSummaryBinding) binding).notificationSwitch.setOnCheckedChangeListener(
                        new CheckedChangeHandler(4, this, metroSettings));
                // Both sets are cleared before they are refilled, so a repeated setupViews
                // replaces the selections instead of merging them, and the LinkedHashSets keep the
                // config's order and drop duplicates. The repository then loads using the
                // configured column count.
                TaggedHolder3 summarySelections = TaggedHolder3.fromConfig(metroSettings);
                ((LinkedHashSet) adapterOrSelection).clear();
                ((LinkedHashSet) adapterOrSelection).addAll((Set) summarySelections.primary);
                ((LinkedHashSet) secondarySet).clear();
                ((LinkedHashSet) secondarySet).addAll((Set) summarySelections.secondary);
                ((LockedAppsRepository) model).load(metroSettings.columnCount(), new CallbackAdapter(24, this));
                break;
        }
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // Only the locked apps page reacts; applyTheme re-reads its colours from the context, so
        // the resources for the new configuration take effect.
        switch (mode) {
            case 0: applyTheme(); break;
        }
    }

    /**
     * Inflates the mode's layout without a parent and looks up each required view in turn; a
     * binding is built only when every lookup succeeds.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        switch (mode)   {
            case 0: {
                View inflate = inflater.inflate(R.layout.setting_locked_apps, null, false);
                // viewId is set to each view's ID just before that view is looked up, so when the
                // chain stops, the report names the first missing view. For example, if the list
                // is absent, the report names locked_apps_list.
                int viewId = R.id.add_locked_apps_button;
                MaterialButton addButton = (MaterialButton) ViewFinder2.findViewByIdRecursive(inflate, R.id.add_locked_apps_button);
                if (addButton != null) {
                    viewId = R.id.app_lock_notification_protection;
                    DnaSettingSwitch notificationProtection = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate, R.id.app_lock_notification_protection);
                    if (notificationProtection != null) {
                        // The layout root must be a ConstraintLayout, or this cast fails.
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        viewId = R.id.locked_apps_card;
                        // The card, the chrome and the collapse viewport must exist for a binding
                        // to be built, although the binding does not receive them.
                        SettingsListCardFrameLayout card = (SettingsListCardFrameLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_card);
                        if (card != null) {
                            viewId = R.id.locked_apps_chrome;
                            ConstraintLayout chrome = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_chrome);
                            if (chrome != null) {
                                viewId = R.id.locked_apps_collapse_viewport;
                                CollapseRecyclerFrameLayout collapseViewport = (CollapseRecyclerFrameLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_collapse_viewport);
                                if (collapseViewport != null) {
                                    viewId = R.id.locked_apps_empty_desc;
                                    TextView emptyDesc = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_empty_desc);
                                    if (emptyDesc != null) {
                                        viewId = R.id.locked_apps_empty_state;
                                        LinearLayout emptyState = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_empty_state);
                                        if (emptyState != null) {
                                            viewId = R.id.locked_apps_empty_title;
                                            TextView emptyTitle = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_empty_title);
                                            if (emptyTitle != null) {
                                                viewId = R.id.locked_apps_intro;
                                                TextView intro = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_intro);
                                                if (intro != null) {
                                                    viewId = R.id.locked_apps_list;
                                                    RecyclerView list = (RecyclerView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_list);
                                                    if (list != null) {
                                                        viewId = R.id.locked_apps_summary_desc;
                                                        TextView summaryDesc = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_summary_desc);
                                                        if (summaryDesc != null) {
                                                            viewId = R.id.locked_apps_summary_icon;
                                                            ImageView summaryIcon = (ImageView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_summary_icon);
                                                            if (summaryIcon != null) {
                                                                viewId = R.id.locked_apps_summary_title;
                                                                TextView summaryTitle = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.locked_apps_summary_title);
                                                                if (summaryTitle != null) {
                                                                    return new LockedAppsBinding(root, addButton, notificationProtection, emptyDesc, emptyState, emptyTitle, intro, list, summaryDesc, summaryIcon, summaryTitle);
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
                // Reached when any lookup returns null: the missing view's resource name is
                // reported and null is returned in place of a binding.
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
                return null;
            }
            default: {
                // The metro layout's root is cast to DnaScrollView and needs only the switch, the
                // empty text and the rows container.
                View inflate = inflater.inflate(R.layout.metro_notification_summaries_layout, null, false);
                int viewId = R.id.metro_notification_summaries_switch;
                DnaSettingSwitch switchView = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate, R.id.metro_notification_summaries_switch);
                if (switchView != null) {
                    viewId = R.id.summary_empty;
                    TextView textView = (TextView) ViewFinder2.findViewByIdRecursive(inflate, R.id.summary_empty);
                    if (textView != null) {
                        viewId = R.id.summary_rows;
                        LinearLayout summaryRows = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.summary_rows);
                        if (summaryRows != null) {
                            return new MetroSummaryBinding((DnaScrollView) inflate, switchView, textView, summaryRows);
                        }
                    }
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
                return null;
            }
        }
    }

    /**
     * In mode 0 the locked apps list is requested each time the page starts, after the base class
     * has run; other modes run only the base class.
     */
    @Override
    public void onStart() {
        switch (mode)   {
            case 0: {
                super.onStart();
                ((AppLabelRepository) model).requestAll(new WidgetStackHandler(11, this));
                break;
            }
            default: super.onStart(); break;
        }
    }

    @Override
    public void onResumeContent() {
        // Only mode 0 acts here, because the permission state may have changed while the page was
        // away: the switch is checked again and the list is requested once more.
        switch (mode)   {
            case 0: {
                updateSwitchState();
                ((AppLabelRepository) model).requestAll(new WidgetStackHandler(11, this));
            }
        }
    }

    /**
     * Picks a label by the enum's ordinal, not by position in levels: ordinal 1 gives the count
     * string, 2 the hidden string, and any other value, such as 0, the text string.
     */
    public String levelLabel(NotificationLevel item) {
        int ordinal = item.ordinal();
        if (ordinal == 1) {
            return getStringRes(R.string.metro_notification_level_count);
        }
        if (ordinal == 2) {
            return getStringRes(R.string.metro_notification_level_hidden);
        }
        return getStringRes(R.string.metro_notification_level_text);
    }

    /**
     * A null or false summary setting disables every row and dims it to 0.4 alpha; true restores
     * full opacity. An empty itemViews list changes nothing.
     */
    public void updateItemsEnabled() {
        boolean enabled = Boolean.TRUE.equals(((ServiceRegistry2) AppContainer.instance)
                .resolve(MetroSettings.class).notificationSummary.getValue());
        for (DnaSettingItemView item : (ArrayList<DnaSettingItemView>) itemViews) {
            item.setEnabled(enabled);
            item.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    /**
     * Reads its colours on each call: title and subtitle colours for the texts, and the accent for
     * the icons and the add button's background. A contrast colour is computed from the accent for
     * the button's text and icon.
     */
    public void applyTheme() {
        int color = getContext2().getColor(R.color.panel_title_color);
        int color2 = getContext2().getColor(R.color.panel_subtitle_color);
        int resolveAccent = ColorUtils3.resolveAccent(getContext2());
        int color4 = ColorUtils3.contrastColor(resolveAccent);
        ImageViewTint.setTintList(((LockedAppsBinding) binding).summaryIcon, ColorStateList.valueOf(resolveAccent));
        ((LockedAppsBinding) binding).summaryTitle.setTextColor(color);
        ((LockedAppsBinding) binding).summaryDesc.setTextColor(color2);
        ((LockedAppsBinding) binding).intro.setTextColor(color2);

        // The empty state's icon views are found by tag and are optional: a missing background
        // view or an icon that is not an ImageView is skipped.
        View emptyIconBg = ((LockedAppsBinding) binding).emptyState.findViewWithTag("locked_apps_empty_icon_background");
        if (emptyIconBg != null) {
            emptyIconBg.setBackground(getContext2().getDrawable(R.drawable.bg_locked_apps_icon));
        }

        View emptyIcon = ((LockedAppsBinding) binding).emptyState.findViewWithTag("locked_apps_empty_icon");
        if (emptyIcon instanceof ImageView) {
            ImageViewTint.setTintList((ImageView) emptyIcon, ColorStateList.valueOf(resolveAccent));
        }
        ((LockedAppsBinding) binding).emptyTitle.setTextColor(color);
        ((LockedAppsBinding) binding).emptyDesc.setTextColor(color2);

        ((LockedAppsBinding) binding).addButton.setBackgroundTintList(ColorStateList.valueOf(resolveAccent));
        ((LockedAppsBinding) binding).addButton.setTextColor(color4);
        ((LockedAppsBinding) binding).addButton.setIconTint(ColorStateList.valueOf(color4));
    }

    /**
     * The switch can be on only when notifications can be posted and the notification listener is
     * enabled.
     */
    public void updateSwitchState() {
        boolean enabled = AppUiHelper.canPostNotifications(getContext2())
                && LauncherUtils.isNotificationListenerEnabled();
        // If either check fails, store ignoring is turned on before the switch is forced off; if
        // both pass, ignoring is turned off and reloadSwitch is called instead of setting a value
        // here.
        if (!enabled) {
            ((LockedAppsBinding) binding).notificationSwitch.setIgnoreStore(true);
            ((LockedAppsBinding) binding).notificationSwitch.setChecked(false);
        } else {
            ((LockedAppsBinding) binding).notificationSwitch.setIgnoreStore(false);
            ((LockedAppsBinding) binding).notificationSwitch.reloadSwitch();
        }
    }

    /**
     * Returns a string resource, not a layout: the locked apps title for mode 0 and the metro
     * summary title for any other mode.
     */
    @Override
    public final int getLayoutId() {
        switch (mode) {
            case 0: return R.string.locked_apps;
            default: return R.string.metro_notification_summary;
        }
    }
}
