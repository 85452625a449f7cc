/*
 * Builds and refreshes a settings page that sorts three entries (search, app library and app
 * drawer) into an enabled card and a disabled card, shown below a guide block. createBinding
 * inflates the layout and checks every required child before wrapping them in a
 * ComponentsLayoutBinding. setupViews then fetches the two settings services, fills the page once
 * and wires the click listeners. refreshContent rebuilds groupHost from scratch each time: it
 * detaches the reused views, picks guide texts for the current launcher style, and calls
 * AppUiHelper.isAllowedFlags with that style and the four swipe actions to decide which card each
 * entry joins. It runs again on pause, on stop and on relevant settings changes, so themeSetting
 * and colorSetting must be set by setupViews before any of those.
 */
package unnamed;

import binding.ViewBinding;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.button.MaterialButton;

import java.util.Set;

public final class ComponentsSettingPage extends BaseSettingsPage {
    /**
     * Written only by refreshContent: R.string.gesture_actions for style 0, and
     * R.string.launcher_studio_featured_setups_title for any other style.
     */
    public int guideActionId;
    /**
     * Source of the four swipe-action settings, whose values feed isAllowedFlags and whose keys
     * trigger a refresh; it is null until setupViews runs.
     */
    public GestureActionSettings colorSetting;
    /**
     * Source of the launcher style, which picks the guide texts and feeds isAllowedFlags; its
     * style key also triggers a refresh. It is null until setupViews runs.
     */
    public LauncherPreferences themeSetting;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so no container layout params are
        // applied; the root must be a DnaDampedNestContainer for the cast further down.
        View view = inflater.inflate(R.layout.components_layout, null, false);
        // id always holds the id looked up most recently, so when a lookup returns null the error
        // names exactly that view; e.g. if guideAction is absent, id is component_guide_action.
        int id = R.id.component_app_drawer_config;
        DnaSettingItemSingleView appDrawerConfig =
                (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(view, R.id.component_app_drawer_config);
        if (appDrawerConfig != null) {
            id = R.id.component_app_library_config;
            DnaSettingItemSingleView appLibraryConfig =
                    (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(view, R.id.component_app_library_config);
            if (appLibraryConfig != null) {
                id = R.id.component_disabled_card;
                LinearLayout disabledCard =
                        (LinearLayout) ThemeUtils2.findViewInChildren(view, R.id.component_disabled_card);
                if (disabledCard != null) {
                    id = R.id.component_disabled_desc;
                    DnaSettingDescView disabledDesc =
                            (DnaSettingDescView) ThemeUtils2.findViewInChildren(view, R.id.component_disabled_desc);
                    if (disabledDesc != null) {
                        id = R.id.component_enabled_card;
                        LinearLayout enabledCard =
                                (LinearLayout) ThemeUtils2.findViewInChildren(view, R.id.component_enabled_card);
                        if (enabledCard != null) {
                            id = R.id.component_enabled_desc;
                            DnaSettingDescView enabledDesc =
                                    (DnaSettingDescView) ThemeUtils2.findViewInChildren(view, R.id.component_enabled_desc);
                            if (enabledDesc != null) {
                                id = R.id.component_guide_action;
                                MaterialButton guideAction =
                                        (MaterialButton) ThemeUtils2.findViewInChildren(view, R.id.component_guide_action);
                                if (guideAction != null) {
                                    id = R.id.component_guide_info;
                                    DnaSettingDescDetailView guideInfo =
                                            (DnaSettingDescDetailView) ThemeUtils2.findViewInChildren(view,
                                                    R.id.component_guide_info);
                                    if (guideInfo != null) {
                                        id = R.id.component_search_config;
                                        DnaSettingItemSingleView searchConfig =
                                                (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(view,
                                                        R.id.component_search_config);
                                        if (searchConfig != null) {
                                            id = R.id.group_host;
                                            LinearLayoutCompat groupHost =
                                                    (LinearLayoutCompat) ThemeUtils2.findViewInChildren(view,
                                                            R.id.group_host);
                                            if (groupHost != null) {
                                                // Reached only after all ten children were found.
                                                DnaDampedNestContainer root = (DnaDampedNestContainer) view;
                                                return new ComponentsLayoutBinding(root, appDrawerConfig,
                                                        appLibraryConfig, disabledCard, disabledDesc, enabledCard,
                                                        enabledDesc, guideAction, guideInfo, searchConfig, groupHost);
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
        // Reached when any lookup returned null; the resource name comes from id, the last one
        // tried. The null return follows the error report.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Rebuilding here picks up the current style and swipe actions when the page is paused.
        refreshContent();
    }

    @Override
    public final void onStop() {
        refreshContent();
    }

    @Override
    public final void onSettingsUpdated(Set keys) {
        // Refreshes only when one of seven keys changed: the launcher style key, the two theme
        // colour keys or the four swipe-action keys. Any other key set leaves the views as they
        // are.
        if (keys.contains(themeSetting.launcherStyleSetting.key)
                || keys.contains("theme_color")
                || keys.contains("theme_color_source")
                || keys.contains(colorSetting.swipeRightAction.key)
                || keys.contains(colorSetting.swipeDownAction.key)
                || keys.contains(colorSetting.swipeLeftAction.key)
                || keys.contains(colorSetting.swipeUpAction.key)) {
            refreshContent();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.setting_components;
    }

    @Override
    public final void setupViews() {
        AppComponents2 app = AppComponents.components;
        themeSetting = app.serviceContainer.get(LauncherPreferences.class);
        colorSetting = app.serviceContainer.get(GestureActionSettings.class);

        // Both services must be fetched before this call, because refreshContent reads them.
        refreshContent();

        // Each listener gets this page and a distinct index from 0 to 3, one for each clickable
        // view.
        setClickAction(((ComponentsLayoutBinding) binding).guideAction, new ComponentsClickListener(this, 0));
        setClickAction(((ComponentsLayoutBinding) binding).searchConfig, new ComponentsClickListener(this, 1));
        setClickAction(((ComponentsLayoutBinding) binding).appLibraryConfig, new ComponentsClickListener(this, 2));
        setClickAction(((ComponentsLayoutBinding) binding).appDrawerConfig, new ComponentsClickListener(this, 3));
    }

    /**
     * Adds view to container and returns 1 when the isAllowedFlags result equals isActive;
     * otherwise it returns 0, so callers can sum the results to count a card's entries. The check
     * passes the launcher style, the entry's type code and the swipe actions in the order right,
     * down, left, up. refreshContent calls it once with true and once with false for each entry,
     * which splits the entries between the two cards.
     */
    public final int addItemIfMatch(LinearLayout container, DnaSettingItemSingleView view, int type, boolean isActive) {
        int[] actions = {
                (Integer) colorSetting.swipeRightAction.getValue(),
                (Integer) colorSetting.swipeDownAction.getValue(),
                (Integer) colorSetting.swipeLeftAction.getValue(),
                (Integer) colorSetting.swipeUpAction.getValue()
        };

        if (AppUiHelper.isAllowedFlags(themeSetting.getLauncherStyle(), type, actions) != isActive) {
            return 0;
        }

        // A divider goes before every entry except the first, so n entries get n - 1 dividers.
        // Each divider is inset at the start only and is hidden from accessibility services.
        if (container.getChildCount() > 0) {
            View divider = new View(getContext2());
            int height = getContext2().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_height);
            int margin = getContext2().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_inset);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMarginStart(margin);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getContext2().getColor(R.color.settings_themes_divider));
            divider.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            container.addView(divider);
        }

        container.addView(view);
        view.setVisibility(View.VISIBLE);

        return 1;
    }

    /**
     * Moves view to the end of groupHost. It is detached from any previous parent first, because a
     * view can have only one parent.
     */
    public final void addSectionItem(View view) {
        int index = ((ComponentsLayoutBinding) binding).groupHost.getChildCount();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        // index is read before the removal. If view was already in groupHost, the count drops by
        // one and Math.min clamps the index; e.g. with 3 children including view, index 3 becomes
        // 2 and view lands last.
        int targetIndex = Math.min(index, ((ComponentsLayoutBinding) binding).groupHost.getChildCount());
        ((ComponentsLayoutBinding) binding).groupHost.addView(view, targetIndex);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the page in full. It first clears groupHost and both cards and detaches the three
     * entries, because adding a view that still has a parent throws an IllegalStateException.
     */
    public final void refreshContent() {
        ((ComponentsLayoutBinding) binding).groupHost.removeAllViews();

        View searchConfig = ((ComponentsLayoutBinding) binding).searchConfig;
        ViewGroup searchConfigParent = (ViewGroup) searchConfig.getParent();
        if (searchConfigParent != null) {
            searchConfigParent.removeView(searchConfig);
        }

        View appLibraryConfig = ((ComponentsLayoutBinding) binding).appLibraryConfig;
        ViewGroup appLibraryConfigParent = (ViewGroup) appLibraryConfig.getParent();
        if (appLibraryConfigParent != null) {
            appLibraryConfigParent.removeView(appLibraryConfig);
        }

        View appDrawerConfig = ((ComponentsLayoutBinding) binding).appDrawerConfig;
        ViewGroup appDrawerConfigParent = (ViewGroup) appDrawerConfig.getParent();
        if (appDrawerConfigParent != null) {
            appDrawerConfigParent.removeView(appDrawerConfig);
        }

        ((ComponentsLayoutBinding) binding).enabledCard.removeAllViews();
        ((ComponentsLayoutBinding) binding).disabledCard.removeAllViews();

        // Styles 0, 1 and 2 each get their own name; any other value keeps the generic
        // launcher_style string.
        int style = themeSetting.getLauncherStyle();
        ComponentsGuide model;
        int styleName = R.string.launcher_style;
        if (style == 0) {
            styleName = R.string.launcher_studio_style_android_classic;
        } else if (style == 1) {
            styleName = R.string.launcher_studio_style_minimal_list;
        } else if (style == 2) {
            styleName = R.string.launcher_studio_style_holo_sphere;
        }

        // Only style 0 gets the classic guide, which points to gesture actions. Every other style,
        // unknown values included, gets the locked description pointing to featured setups.
        if (style == 0) {
            model = new ComponentsGuide(
                    styleName,
                    R.string.components_guide_classic_desc,
                    R.string.components_guide_go_to_gestures,
                    R.drawable.ic_gesture,
                    R.string.gesture_actions);
        } else {
            model = new ComponentsGuide(
                    styleName,
                    R.string.components_guide_locked_desc,
                    R.string.launcher_studio_featured_entry_action,
                    R.drawable.ic_style,
                    R.string.launcher_studio_featured_setups_title);
        }

        guideActionId = model.targetTitleRes;
        // The style name is the only format argument of the description.
        Object[] args = {getStringRes(model.styleNameRes)};

        ((ComponentsLayoutBinding) binding).guideInfo.setDetailText(getFormattedString(model.descRes, args));
        ((ComponentsLayoutBinding) binding).guideAction.setText(model.actionTextRes);
        ((ComponentsLayoutBinding) binding).guideAction.setIconResource(model.actionIconRes);

        // The guide button's text, icon and outline all take the current theme colour, which is
        // recomputed on each refresh.
        ColorStateList themeColor = ColorStateList.valueOf(
                ImageUtils.getThemeColor(getContext2()));

        ((ComponentsLayoutBinding) binding).guideAction.setTextColor(themeColor);
        ((ComponentsLayoutBinding) binding).guideAction.setIconTint(themeColor);
        ((ComponentsLayoutBinding) binding).guideAction.setStrokeColor(themeColor);

        // The order of the addSectionItem calls sets the on-screen order: guide info, guide
        // button, then the enabled section, then the disabled section.
        addSectionItem(((ComponentsLayoutBinding) binding).guideInfo);
        addSectionItem(((ComponentsLayoutBinding) binding).guideAction);

        // Each call adds 0 or 1, so enabledCount ranges from 0 to 3. The codes 1000, 1002 and 1003
        // are passed for search, app library and app drawer.
        int enabledCount = 0
                + addItemIfMatch(((ComponentsLayoutBinding) binding).enabledCard,
                        ((ComponentsLayoutBinding) binding).searchConfig, 1000, true)
                + addItemIfMatch(((ComponentsLayoutBinding) binding).enabledCard,
                        ((ComponentsLayoutBinding) binding).appLibraryConfig, 1002, true)
                + addItemIfMatch(((ComponentsLayoutBinding) binding).enabledCard,
                        ((ComponentsLayoutBinding) binding).appDrawerConfig, 1003, true);

        // An empty section is left out of groupHost entirely and its description hidden; e.g. if
        // all three entries fail the check, enabledCount is 0 and only the guide and the disabled
        // section appear.
        if (enabledCount > 0) {
            addSectionItem(((ComponentsLayoutBinding) binding).enabledDesc);
            addSectionItem(((ComponentsLayoutBinding) binding).enabledCard);
            ((ComponentsLayoutBinding) binding).enabledDesc.setVisibility(View.VISIBLE);
        } else {
            ((ComponentsLayoutBinding) binding).enabledDesc.setVisibility(View.GONE);
        }

        // This second pass, with isActive false, fills the disabled card with the entries whose
        // check returns false.
        int disabledCount = 0
                + addItemIfMatch(((ComponentsLayoutBinding) binding).disabledCard,
                        ((ComponentsLayoutBinding) binding).searchConfig, 1000, false)
                + addItemIfMatch(((ComponentsLayoutBinding) binding).disabledCard,
                        ((ComponentsLayoutBinding) binding).appLibraryConfig, 1002, false)
                + addItemIfMatch(((ComponentsLayoutBinding) binding).disabledCard,
                        ((ComponentsLayoutBinding) binding).appDrawerConfig, 1003, false);

        if (disabledCount > 0) {
            addSectionItem(((ComponentsLayoutBinding) binding).disabledDesc);
            addSectionItem(((ComponentsLayoutBinding) binding).disabledCard);
            ((ComponentsLayoutBinding) binding).disabledDesc.setVisibility(View.VISIBLE);
        } else {
            ((ComponentsLayoutBinding) binding).disabledDesc.setVisibility(View.GONE);
        }
    }

}
