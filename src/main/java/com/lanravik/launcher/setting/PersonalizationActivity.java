/*
 * Shows a personalization settings screen whose rows either open another settings activity or, for
 * dark mode, an inline panel. bindViews looks up the five row views, and setupView, which relies
 * on those fields being set, wires each row to this activity's onClick, fills the transition and
 * dark mode summaries, and shows the gesture row only under the classic launcher style. The dark
 * mode panel is created on first use and held through a weak reference, so it can be reused while
 * it is still alive. Its callback rewrites the dark mode summary after a change, and each summary
 * is read from the settings singletons whenever it is refreshed.
 */
package com.lanravik.launcher.setting;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.DarkModeAutoOption;
import com.lanravik.launcher.dna.ui.DarkModeSettingView;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import callback.ActionCallback;
import util.LayoutUtils;

import java.lang.ref.WeakReference;

public class PersonalizationActivity extends TitledActivity {
    public DnaSettingItemSingleView displayItem;
    public DnaSettingItemView fontItem;
    public DnaSettingItemView darkModeItem;
    public DnaSettingItemSingleView iconConfigItem;
    public DnaSettingItemView gestureItem;

    /**
     * dark mode setting view, lazy init
     */
    public WeakReference<DarkModeSettingView> darkModeView;

    @Override
    public void bindViews() {
        super.bindViews();
        fontItem = findViewById(R.id.item_font);
        darkModeItem = findViewById(R.id.item_dark_mode);
        displayItem = findViewById(R.id.item_display);
        iconConfigItem = findViewById(R.id.item_icon_config);
        gestureItem = findViewById(R.id.item_gesture);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalization;
    }

    @Override
    public void setupView() {
        super.setupView();
        fontItem.setOnClickListener(this);
        darkModeItem.setOnClickListener(this);
        displayItem.setOnClickListener(this);
        iconConfigItem.setOnClickListener(this);
        gestureItem.setOnClickListener(this);

        refreshAllDesc();

        // Gesture settings are offered only for the classic launcher style; every other style
        // hides the row with GONE, so it takes no space in the list.
        if (AppSettings.getInstance().getLauncherStyle() == LauncherStyle.CLASSIC) {
            gestureItem.setVisibility(View.VISIBLE);
        } else {
            gestureItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.personalization_title;
    }

    /**
     * The font row's sub text shows the name of the stored transition type taken from the
     * transition_array resource, and its sub summary shows the stored transition duration.
     */
    public final void updateTransitionDesc() {
        String[] transitionArray = getContext().getResources().getStringArray(R.array.transition_array);
        // The stored type is bounded to the array's index range before indexing, so an
        // out-of-range value shows an end entry instead of throwing; with a 4-entry array, a
        // stored 7 becomes 3 and -1 becomes 0.
        int position = LayoutUtils.clamp(
                UserSettings.getInstance().getTransitionType(),
                0,
                transitionArray.length - 1);
        fontItem.setSubText(transitionArray[position], null);
        fontItem.setSubSummary(UserSettings.getInstance().getTransitionDuration());
    }

    /**
     * setupView calls this once to fill both summaries; later, only the dark mode summary is
     * refreshed on its own, through the panel callback.
     */
    public final void refreshAllDesc() {
        updateTransitionDesc();
        updateDarkModeDesc();
    }

    /**
     * Reuses the panel while the weak reference still holds it, otherwise builds a new one and
     * records it, then adds it to the style_settings_container group, sets its callback and lets
     * it place itself with initPosition.
     */
    private void showDarkModeDialog() {
        DarkModeSettingView darkModeSettingView;
        // get() is checked as well because the referenced panel may already have been collected
        // even though the reference object exists.
        if (darkModeView != null && darkModeView.get() != null) {
            darkModeSettingView = darkModeView.get();
        } else {
            darkModeSettingView = new DarkModeSettingView(getContext());
            darkModeView = new WeakReference<>(darkModeSettingView);
        }
        ViewGroup parent = findViewById(R.id.style_settings_container);
        parent.addView(darkModeSettingView);
        // The callback is set on every show, so a reused panel also refreshes this activity's dark
        // mode summary.
        darkModeSettingView.setCallback(new ActionCallback() {
            @Override
            public void onAction() {
                refreshDarkModeDesc(PersonalizationActivity.this);
            }
        });
        darkModeSettingView.initPosition();
    }

    /**
     * Static entry point used by the panel callback; it reaches the private updateDarkModeDesc of
     * the given activity.
     */
    public static void refreshDarkModeDesc(PersonalizationActivity personalizationActivity) {
        personalizationActivity.updateDarkModeDesc();
    }

    /**
     * Builds text of the form "<dark or light> • <mode>": the first half follows whether the app
     * is currently in night mode, and the second half names the automatic trigger or says off.
     */
    private void updateDarkModeDesc() {
        StringBuilder builder = new StringBuilder();
        int id = App.getInstance().isNightMode(getContext())
                ? R.string.dark_theme
                : R.string.light_theme;
        builder.append(getContext().getString(id));
        builder.append(" " + "\u2022" + " ");
        if (ThemeColorManager.getInstance().isDarkModeAuto()) {
            // The stored option is looked up by name with valueOf; any constant other than the
            // four handled here reaches the RuntimeException below, so each new DarkModeAutoOption
            // needs its own branch.
            DarkModeAutoOption option = DarkModeAutoOption.valueOf(ThemeColorManager.getInstance().getDarkModeOption());
            if (option == DarkModeAutoOption.SYSTEM) {
                builder.append(getContext().getString(R.string.dark_mode_option_system));
            } else if (option == DarkModeAutoOption.BATTERY) {
                builder.append(getContext().getString(R.string.dark_mode_option_battery_saver));
            } else if (option == DarkModeAutoOption.SUNSET_TO_SUNRISE) {
                builder.append(getContext().getString(R.string.dark_mode_option_sunset_sunrise));
            } else if (option == DarkModeAutoOption.CUSTOM) {
                builder.append(getContext().getString(R.string.dark_mode_option_custom_time));
            } else {
                throw new RuntimeException("updateDarkModeDesc err : " + option);
            }
        } else {
            builder.append(getContext().getString(R.string.dark_mode_option_off));
        }
        darkModeItem.setSubText(builder.toString(), null);
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by identity against the bound fields; a click from any other view does
        // nothing.
        if (view == fontItem) {
            launchActivity(FontActivity.class);
        } else if (view == darkModeItem) {
            showDarkModeDialog();
        } else if (view == displayItem) {
            launchActivity(DisplayAndTouch.class);
        } else if (view == iconConfigItem) {
            launchActivity(IconConfigActivity.class);
        } else if (view == gestureItem) {
            launchActivity(GestureActivity.class);
        }
    }
}
