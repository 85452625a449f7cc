/*
 * Settings page that sorts three component entries (ids 1000, 1002 and 1003) into an enabled card
 * or a disabled card. The placement depends on the launcher style and the four swipe actions, and
 * a guide text and button sit above the cards. setupViews must run first, because it fetches the
 * LauncherPrefs and GestureActionSettings that refreshLayout reads. refreshLayout rebuilds the
 * page from the binding's views each time: on setup, show and resume, and when a setting that
 * affects placement or colours changes.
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

public final class ComponentsSettingsPresenter extends BaseSettingsPage {
    public LauncherPrefs styleRepository;
    /**
     * Set by refreshLayout to the destination title of the chosen guide, so it matches the guide
     * text currently shown.
     */
    public int actionLabelRes;
    public GestureActionSettings componentSettings;

    @Override
    public final int getLayoutId() {
        // Returns a string resource id, not a layout; the layout is inflated in createBinding.
        return R.string.setting_components;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root keeps only its own layout attributes until the
        // page attaches it.
        View view = layoutInflater.inflate(R.layout.components_layout, (ViewGroup) null, false);
        // i always holds the id being looked up, so the error below names the first view that is
        // missing.
        int i = R.id.component_app_drawer_config;
        DnaSettingItemSingleView dnaSettingItemSingleView = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(view, R.id.component_app_drawer_config);
        if (dnaSettingItemSingleView != null) {
            i = R.id.component_app_library_config;
            DnaSettingItemSingleView dnaSettingItemSingleView2 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(view, R.id.component_app_library_config);
            if (dnaSettingItemSingleView2 != null) {
                i = R.id.component_disabled_card;
                LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, R.id.component_disabled_card);
                if (linearLayout != null) {
                    i = R.id.component_disabled_desc;
                    DnaSettingDescView dnaSettingDescView = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(view, R.id.component_disabled_desc);
                    if (dnaSettingDescView != null) {
                        i = R.id.component_enabled_card;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, R.id.component_enabled_card);
                        if (linearLayout2 != null) {
                            i = R.id.component_enabled_desc;
                            DnaSettingDescView dnaSettingDescView2 = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(view, R.id.component_enabled_desc);
                            if (dnaSettingDescView2 != null) {
                                i = R.id.component_guide_action;
                                MaterialButton materialButton = (MaterialButton) ViewFinder2.findViewByIdRecursive(view, R.id.component_guide_action);
                                if (materialButton != null) {
                                    i = R.id.component_guide_info;
                                    DnaSettingDescDetailView dnaSettingDescDetailView = (DnaSettingDescDetailView) ViewFinder2.findViewByIdRecursive(view, R.id.component_guide_info);
                                    if (dnaSettingDescDetailView != null) {
                                        i = R.id.component_search_config;
                                        DnaSettingItemSingleView dnaSettingItemSingleView3 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(view, R.id.component_search_config);
                                        if (dnaSettingItemSingleView3 != null) {
                                            i = R.id.group_host;
                                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(view, R.id.group_host);
                                            if (linearLayoutCompat != null) {
                                                // The binding assumes the layout's root is a
                                                // DnaDampedNestContainer; any other root type fails
                                                // with a cast error here.
                                                return new ComponentsLayoutBinding((DnaDampedNestContainer) view, dnaSettingItemSingleView, dnaSettingItemSingleView2, linearLayout, dnaSettingDescView, linearLayout2, dnaSettingDescView2, materialButton, dnaSettingDescDetailView, dnaSettingItemSingleView3, linearLayoutCompat);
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
        // Reached when any required view is absent. The method returns null only if raise returns.
        ErrorReporter5.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onResumeContent() {
        super.onResumeContent();
        // Resuming rebuilds the layout, so style or gesture changes made on other screens show up.
        refreshLayout();
    }

    @Override
    public final void onShow() {
        refreshLayout();
    }

    @Override
    public final void onSettingsUpdated(Set keys) {
        // These keys cover the launcher style, the theme colours used on the guide button, and the
        // four swipe actions that isAllowedFlags weighs. Any other key leaves the page as it is.
        if (keys.contains(styleRepository.launcherStyle.key) || keys.contains("theme_color") || keys.contains("theme_color_source") || keys.contains(componentSettings.swipeRightAction.key) || keys.contains(componentSettings.swipeDownAction.key) || keys.contains(componentSettings.swipeLeftAction.key) || keys.contains(componentSettings.swipeUpAction.key)) {
            refreshLayout();
        }
    }

    @Override
    public final void setupViews() {
        ServiceRegistry2 serviceRegistry2 = (ServiceRegistry2) AppContainer.instance;
        // Both services must be set before refreshLayout below, because it dereferences them.
        this.styleRepository = (LauncherPrefs) serviceRegistry2.get(LauncherPrefs.class);
        this.componentSettings = (GestureActionSettings) serviceRegistry2.get(GestureActionSettings.class);
        refreshLayout();
        // The kind numbers 0 to 3 pick the action for the guide button and for the search, app
        // library and app drawer rows.
        setClickAction(((ComponentsLayoutBinding) this.binding).guideAction, new ComponentClickAction(this, 0));
        setClickAction(((ComponentsLayoutBinding) this.binding).searchConfig, new ComponentClickAction(this, 1));
        setClickAction(((ComponentsLayoutBinding) this.binding).appLibraryConfig, new ComponentClickAction(this, 2));
        setClickAction(((ComponentsLayoutBinding) this.binding).appDrawerConfig, new ComponentClickAction(this, 3));
    }

    // Adds the item to the group when its enabled state matches the requested one; returns the number added.
    public final int addSettingGroupItem(LinearLayout linearLayout, DnaSettingItemSingleView dnaSettingItemSingleView, int i, boolean z) {
        if (i == 1003) {
            AppConfig.getInstance().modeVariantPreset.getClass();
        }
        // The style and all four swipe actions are read fresh on every call, so placement reflects
        // the current settings.
        int launcherStyle = styleRepository.getLauncherStyle();
        int firstAction = (Integer) componentSettings.swipeRightAction.getValue();
        int secondAction = (Integer) componentSettings.swipeDownAction.getValue();
        // The item is added only when its allowed state equals z. Calling once with true and once
        // with false therefore puts each item into exactly one card. Example: if id 1000 is
        // allowed, the enabled-card call returns 1 and the disabled-card call returns 0.
        if (AppUiHelper.isAllowedFlags(launcherStyle, i, new int[]{firstAction, secondAction, (Integer) componentSettings.swipeLeftAction.getValue(), (Integer) componentSettings.swipeUpAction.getValue()}) != z) {
            return 0;
        }
        // Dividers go only between items: n items in a card get n − 1 dividers.
        if (linearLayout.getChildCount() > 0) {
            View dividerView = new View(getContext2());
            int dimensionPixelSize = getContext2().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_height);
            int dimensionPixelSize2 = getContext2().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_inset);
            // A width of -1 is MATCH_PARENT; the height comes from the divider dimension.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dimensionPixelSize);
            layoutParams.setMarginStart(dimensionPixelSize2);
            dividerView.setLayoutParams(layoutParams);
            dividerView.setBackgroundColor(getContext2().getColor(R.color.settings_themes_divider));
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the divider.
            dividerView.setImportantForAccessibility(2);
            linearLayout.addView(dividerView);
        }
        linearLayout.addView(dnaSettingItemSingleView);
        dnaSettingItemSingleView.setVisibility(View.VISIBLE);
        return 1;
    }

    /**
     * Appends a view to the end of groupHost, detaching it from any current parent first.
     */
    public final void moveChildToEnd(View view) {
        ViewGroup viewGroup;
        // The count is taken before the removal. If the view was already in groupHost, the count
        // then drops by one, and Math.min keeps the index valid; either way the view lands last.
        int childCount = ((ComponentsLayoutBinding) this.binding).groupHost.getChildCount();
        if (!(view.getParent() == null || (viewGroup = (ViewGroup) view.getParent()) == null)) {
            viewGroup.removeView(view);
        }
        ((ComponentsLayoutBinding) this.binding).groupHost.addView(view, Math.min(childCount, ((ComponentsLayoutBinding) this.binding).groupHost.getChildCount()));
        // Cards and descriptions can be left GONE by an earlier refresh, so the view is made
        // visible again on every move.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the page from an empty state. The three items are detached from whichever card held
     * them, so addView below does not fail on views that still have a parent. Append order sets
     * the page order: guide info, guide action, enabled section, disabled section.
     */
    public final void refreshLayout() {
        ((ComponentsLayoutBinding) this.binding).groupHost.removeAllViews();
        if (!(((ComponentsLayoutBinding) this.binding).searchConfig.getParent() == null)) {
            ((ViewGroup) ((ComponentsLayoutBinding) this.binding).searchConfig.getParent()).removeView(((ComponentsLayoutBinding) this.binding).searchConfig);
        }
        if (!(((ComponentsLayoutBinding) this.binding).appLibraryConfig.getParent() == null)) {
            ((ViewGroup) ((ComponentsLayoutBinding) this.binding).appLibraryConfig.getParent()).removeView(((ComponentsLayoutBinding) this.binding).appLibraryConfig);
        }
        if (!(((ComponentsLayoutBinding) this.binding).appDrawerConfig.getParent() == null)) {
            ((ViewGroup) ((ComponentsLayoutBinding) this.binding).appDrawerConfig.getParent()).removeView(((ComponentsLayoutBinding) this.binding).appDrawerConfig);
        }
        ((ComponentsLayoutBinding) this.binding).enabledCard.removeAllViews();
        ((ComponentsLayoutBinding) this.binding).disabledCard.removeAllViews();
        AppConfig.getInstance().modeVariantPreset.getClass();
        int launcherStyle = styleRepository.getLauncherStyle();
        int launcherStyle2 = R.string.launcher_style;
        // Styles 0 to 6 map to their own names. Any other value keeps the generic launcher_style
        // string.
        if (launcherStyle != 0) {
            if (launcherStyle != 1) {
                if (launcherStyle != 2) {
                    if (launcherStyle != 3) {
                        if (launcherStyle != 4) {
                            if (launcherStyle != 5) {
                                if (launcherStyle == 6) {
                                    launcherStyle2 = R.string.launcher_studio_style_desk;
                                }
                            } else {
                                launcherStyle2 = R.string.launcher_studio_style_retro;
                            }
                        } else {
                            launcherStyle2 = R.string.launcher_studio_style_metro;
                        }
                    } else {
                        launcherStyle2 = R.string.launcher_studio_style_cli;
                    }
                } else {
                    launcherStyle2 = R.string.launcher_studio_style_holo_sphere;
                }
            } else {
                launcherStyle2 = R.string.launcher_studio_style_minimal_list;
            }
        } else {
            launcherStyle2 = R.string.launcher_studio_style_android_classic;
        }
        LayoutBounds layoutBounds;
        AppConfig.getInstance().modeVariantPreset.getClass();
        // Style 0 gets the guide that points to gesture settings. Every other style gets the
        // locked description, with a destination chosen by whether a policy is present.
        if (launcherStyle == 0) {
            layoutBounds = new LayoutBounds(launcherStyle2, R.string.components_guide_classic_desc, R.string.components_guide_go_to_gestures, R.drawable.ic_gesture, R.string.gesture_actions);
        } else if (AppConfig.getInstance().policy != null) {
            layoutBounds = new LayoutBounds(launcherStyle2, R.string.components_guide_locked_desc, R.string.launcher_studio_featured_entry_action, R.drawable.ic_style, R.string.launcher_studio_featured_setups_title);
        } else {
            layoutBounds = new LayoutBounds(launcherStyle2, R.string.components_guide_locked_desc, R.string.setting_home_screen, R.drawable.ic_rocket_launch, R.string.setting_home_options);
        }
        this.actionLabelRes = layoutBounds.destinationTitleRes;
        // One accent colour tints the guide button's text, icon and stroke. This is why theme
        // colour keys trigger a refresh.
        ColorStateList valueOf = ColorStateList.valueOf(ColorUtils3.resolveAccentColor(getContext2()));
        ((ComponentsLayoutBinding) this.binding).guideInfo.setDetailText(getFormattedString(layoutBounds.descriptionRes, new Object[]{getStringRes(layoutBounds.styleNameRes)}));
        ((ComponentsLayoutBinding) this.binding).guideAction.setText(layoutBounds.actionTextRes);
        ((ComponentsLayoutBinding) this.binding).guideAction.setIconResource(layoutBounds.actionIconRes);
        ((ComponentsLayoutBinding) this.binding).guideAction.setTextColor(valueOf);
        ((ComponentsLayoutBinding) this.binding).guideAction.setIconTint(valueOf);
        ((ComponentsLayoutBinding) this.binding).guideAction.setStrokeColor(valueOf);
        int entries = 0;
        moveChildToEnd(((ComponentsLayoutBinding) this.binding).guideInfo);
        moveChildToEnd(((ComponentsLayoutBinding) this.binding).guideAction);
        DnaSettingItemSingleView dnaSettingItemSingleView = ((ComponentsLayoutBinding) this.binding).searchConfig;
        // entries counts the items placed in the enabled card so far; the third call is added in
        // the condition.
        entries = addSettingGroupItem(((ComponentsLayoutBinding) this.binding).enabledCard, dnaSettingItemSingleView, 1000, true) +
                addSettingGroupItem(((ComponentsLayoutBinding) this.binding).enabledCard,
                        ((ComponentsLayoutBinding) this.binding).appLibraryConfig,
                        1002,
                        true);
        // The enabled description and card join groupHost only if at least one item landed in the
        // card. Otherwise the card stays detached, because groupHost was cleared, and the
        // description is hidden.
        if (addSettingGroupItem(((ComponentsLayoutBinding) this.binding).enabledCard,
                ((ComponentsLayoutBinding) this.binding).appDrawerConfig,
                1003,
                true) + entries > 0) {
            moveChildToEnd(((ComponentsLayoutBinding) this.binding).enabledDesc);
            moveChildToEnd(((ComponentsLayoutBinding) this.binding).enabledCard);
            ((ComponentsLayoutBinding) this.binding).enabledDesc.setVisibility(View.VISIBLE);
        } else {
            ((ComponentsLayoutBinding) this.binding).enabledDesc.setVisibility(View.GONE);
        }
        DnaSettingItemSingleView dnaSettingItemSingleView2 = ((ComponentsLayoutBinding) this.binding).searchConfig;
        // The same three ids are passed with false, so this card receives exactly the items the
        // enabled card rejected.
        entries = addSettingGroupItem(((ComponentsLayoutBinding) this.binding).disabledCard, dnaSettingItemSingleView2, 1000, false) +
                addSettingGroupItem(((ComponentsLayoutBinding) this.binding).disabledCard,
                        ((ComponentsLayoutBinding) this.binding).appLibraryConfig,
                        1002,
                        false);
        if (addSettingGroupItem(((ComponentsLayoutBinding) this.binding).disabledCard,
                ((ComponentsLayoutBinding) this.binding).appDrawerConfig,
                1003,
                false) + entries > 0) {
            moveChildToEnd(((ComponentsLayoutBinding) this.binding).disabledDesc);
            moveChildToEnd(((ComponentsLayoutBinding) this.binding).disabledCard);
            ((ComponentsLayoutBinding) this.binding).disabledDesc.setVisibility(View.VISIBLE);
            // Returns early so the hide below runs only when the disabled card got no items.
            return;
        }
        ((ComponentsLayoutBinding) this.binding).disabledDesc.setVisibility(View.GONE);
    }
}
