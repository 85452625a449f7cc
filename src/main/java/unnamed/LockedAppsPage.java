/*
 * Builds the locked-apps settings screen. createBinding inflates the layout and checks every
 * required view. setupViews wires the app-lock switch, the add button and a vertical list backed
 * by a LockedAppsAdapter, then asks the AppLabelRepository for its data. updateSummary pushes
 * lockedApps into the adapter and switches between the empty state and the list with a count
 * title. applyThemeColors runs at setup and on each configuration change, and the switch state is
 * re-derived in setupViews and onStop.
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
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class LockedAppsPage extends BaseSettingsPage<SettingLockedAppsBinding> {
    /**
     * Set in setupViews; onStop and onPause call it, so they depend on setup having run.
     */
    public AppLabelRepository repository;
    public LockedAppsAdapter adapter;
    public ArrayList installedApps;
    /**
     * Read by updateSummary, which needs it non-null.
     */
    public ArrayList lockedApps;

    @Override
    public final void onStop() {
        // Re-syncs the switch, then requests the repository data again with the same callback kind
        // as setup.
        syncAppLockSwitch();
        repository.requestAll(new AnimationRunnable(3, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        repository.requestAll(new AnimationRunnable(3, this));
    }

    @Override
    public final SettingLockedAppsBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // below.
        View view = layoutInflater.inflate(R.layout.setting_locked_apps, null, false);
        // id is updated before each lookup, so on failure it names the first missing view; each
        // lookup runs only when all earlier ones found their view.
        int id = R.id.add_locked_apps_button;
        MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.add_locked_apps_button);
        if (addButton != null) {
            id = R.id.app_lock_notification_protection;
            DnaSettingSwitch appLockSwitch = (DnaSettingSwitch) ViewBindings.findChildViewById(view, R.id.app_lock_notification_protection);
            if (appLockSwitch != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.locked_apps_card;
                // The card, chrome and collapse viewport are checked for presence but are not kept
                // in the binding.
                if ((SettingsListCardFrameLayout) ViewBindings.findChildViewById(view, R.id.locked_apps_card) != null) {
                    id = R.id.locked_apps_chrome;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.locked_apps_chrome) != null) {
                        id = R.id.locked_apps_collapse_viewport;
                        if ((CollapseRecyclerFrameLayout) ViewBindings.findChildViewById(view, R.id.locked_apps_collapse_viewport) != null) {
                            id = R.id.locked_apps_empty_desc;
                            TextView emptyDesc = (TextView) ViewBindings.findChildViewById(view, R.id.locked_apps_empty_desc);
                            if (emptyDesc != null) {
                                id = R.id.locked_apps_empty_state;
                                LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view, R.id.locked_apps_empty_state);
                                if (emptyState != null) {
                                    id = R.id.locked_apps_empty_title;
                                    TextView emptyTitle = (TextView) ViewBindings.findChildViewById(view, R.id.locked_apps_empty_title);
                                    if (emptyTitle != null) {
                                        id = R.id.locked_apps_intro;
                                        TextView intro = (TextView) ViewBindings.findChildViewById(view, R.id.locked_apps_intro);
                                        if (intro != null) {
                                            id = R.id.locked_apps_list;
                                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.locked_apps_list);
                                            if (list != null) {
                                                id = R.id.locked_apps_summary_desc;
                                                TextView summaryDesc = (TextView) ViewBindings.findChildViewById(view, R.id.locked_apps_summary_desc);
                                                if (summaryDesc != null) {
                                                    id = R.id.locked_apps_summary_icon;
                                                    ImageView summaryIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.locked_apps_summary_icon);
                                                    if (summaryIcon != null) {
                                                        id = R.id.locked_apps_summary_title;
                                                        TextView summaryTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.locked_apps_summary_title);
                                                        if (summaryTitle != null) {
                                                            return new SettingLockedAppsBinding(root, addButton, appLockSwitch, emptyDesc, emptyState, emptyTitle,
                                                                    intro, list, summaryDesc, summaryIcon, summaryTitle);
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
        // Reached only when some lookup returned null; the message ends with the resource name of
        // that view's id.
        Checks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.string.locked_apps;
    }

    @Override
    public final void setupViews() {
        this.repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        FeatureFlags3 featureFlags = AppComponents.components.serviceContainer.get(FeatureFlags3.class);
        // The switch is synced before its click action is attached, so its first state already
        // reflects both checks.
        syncAppLockSwitch();
        setClickAction(binding.appLockSwitch, new BackgroundTask4(23, this, featureFlags));
        RecyclerView list = binding.list;
        getContext2();
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.list.setHasFixedSize(true);
        ThemePackageUtils.applyEdgeEffect(binding.list);
        SwitchCallback switchCallback = new SwitchCallback(5, this);
        // The adapter has to exist before updateSummary runs, since that method calls
        // adapter.setItems.
        this.adapter = new LockedAppsAdapter(1, switchCallback);

        LockedAppsAdapter lockedAppsAdapter = this.adapter;

        binding.list.setAdapter(lockedAppsAdapter);
        setClickAction(binding.addButton, new TaskRunnable4(10, this));
        // Colors are applied once the views are wired, and the data request comes last.
        applyThemeColors();
        this.repository.requestAll(new AnimationRunnable(3, this));
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        // Resource colors resolve against the current configuration, so a change can alter them;
        // repainting keeps every view in step.
        applyThemeColors();
    }

    public final void applyThemeColors() {
        // Title and subtitle colors come from resources; contrastColor derives the color for the
        // add button's text and icon from the theme color.
        int titleColor = getContext2().getColor(R.color.panel_title_color);
        int subtitleColor = getContext2().getColor(R.color.panel_subtitle_color);
        int themeColor = ImageUtils.getThemeColor(getContext2());
        int contrastColor = ImageUtils.contrastColor(themeColor);
        ImageViewTint.setTintList(binding.summaryIcon, ColorStateList.valueOf(themeColor));
        binding.summaryTitle.setTextColor(titleColor);
        binding.summaryDesc.setTextColor(subtitleColor);
        binding.intro.setTextColor(subtitleColor);
        // Empty-state icon views are found by tag; each is styled only when present, and the icon
        // is tinted only when it is an ImageView.
        View iconBackground = binding.emptyState.findViewWithTag("locked_apps_empty_icon_background");
        if (iconBackground != null) {
            iconBackground.setBackground(getContext2().getDrawable(R.drawable.bg_locked_apps_icon));
        }
        View iconView = binding.emptyState.findViewWithTag("locked_apps_empty_icon");
        if (iconView instanceof ImageView) {
            ImageViewTint.setTintList((ImageView) iconView, ColorStateList.valueOf(themeColor));
        }
        binding.emptyTitle.setTextColor(titleColor);
        binding.emptyDesc.setTextColor(subtitleColor);
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        binding.addButton.setTextColor(contrastColor);
        binding.addButton.setIconTint(ColorStateList.valueOf(contrastColor));
    }

    /**
     * Static and called from outside the instance; it needs adapter and lockedApps set. With 3
     * locked apps the title is locked_apps_locked_count formatted with 3 and the list shows; with
     * none, the empty texts show and the list is GONE (8).
     */
    public static void updateSummary(LockedAppsPage lockedAppsPage) {
        lockedAppsPage.adapter.setItems(lockedAppsPage.lockedApps);
        int count = lockedAppsPage.lockedApps.size();
        boolean empty = lockedAppsPage.lockedApps.isEmpty();
        if (empty) {
            lockedAppsPage.binding.summaryTitle.setText(R.string.locked_apps_empty_summary_title);
            lockedAppsPage.binding.summaryDesc.setText(R.string.locked_apps_empty_summary_desc);
        } else {
            lockedAppsPage.binding.summaryTitle.setText(lockedAppsPage.getContext2().getString(R.string.locked_apps_locked_count, count));
            lockedAppsPage.binding.summaryDesc.setText(R.string.locked_apps_summary_desc);
        }
        // Exactly one of the empty state and the list is visible at a time.
        lockedAppsPage.binding.emptyState.setVisibility(empty ? View.VISIBLE : 8);
        lockedAppsPage.binding.list.setVisibility(empty ? 8 : View.VISIBLE);
    }

    public final void syncAppLockSwitch() {
        // The switch is live only when both checks return true.
        boolean z = BackupUtils2.isDarkMode(getContext2()) && ColorUtils.isNotificationListenerEnabled();
        if (!z) {
            // ignoreStore is turned on before the forced uncheck, and in the live case it is
            // turned off before refresh reloads the switch state.
            this.binding.appLockSwitch.setIgnoreStore(true);
            this.binding.appLockSwitch.setChecked(false);
            return;
        }
        this.binding.appLockSwitch.setIgnoreStore(false);
        this.binding.appLockSwitch.refresh();
    }

}
