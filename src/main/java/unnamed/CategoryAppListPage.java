/*
 * Builds the settings page for one app category and keeps its header, action buttons and list in
 * step with the selected category. createBinding inflates the layout and checks every required
 * view, then setupViews resolves services, reads the selected id and tag from StateHolder4,
 * restores the saved sort mode and wires the adapter and buttons. It styles everything, shows the
 * empty state and posts a task that runs later. bindCategory fills the header from an AppCategory,
 * and loadCategory either passes work to the category store or falls back to the empty state. The
 * methods share the binding, sortMode and the app lists.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Settings page listing the apps of the category whose id is held in StateHolder4. With no id
 * selected, it stays in an empty state with every action disabled.
 */
public final class CategoryAppListPage extends BaseSettingsPage {

    public final ArrayList apps = new ArrayList();
    public final ArrayList selectedApps = new ArrayList();
    /**
     * bindCategory shows the size of this list as the header's app count, so the count is only as
     * current as this list when it runs.
     */
    public final ArrayList visibleApps = new ArrayList();
    /**
     * Set by bindCategory and may be null there; the rename button is enabled only while it is
     * non-null.
     */
    public AppCategory category;
    /**
     * Copied from StateHolder4.lastTag in setupViews; when it is null or empty, bindCategory
     * titles the page with the category_apps string instead.
     */
    public String categoryTitle;
    /**
     * Holds -1 when StateHolder4 had no id at setup time.
     */
    public int categoryId;
    /**
     * Assigned in setupViews. loadCategory calls execute on it, so setupViews has to run before
     * loadCategory or onStop.
     */
    public AppCategoryStore navigator;
    public AppLabelRepository dataService;
    public CategoryAppListAdapter adapter;
    /**
     * NAME until setupViews restores the saved choice. It is also the fallback for an unrecognised
     * saved key.
     */
    public SortMode sortMode = SortMode.NAME;

    /**
     * Every color in applyColors is read from resources and the theme on each call, so running it
     * again picks up values for the new configuration.
     */
    @Override
    public final void onConfigChanged(Configuration newConfig) {
        applyColors();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent, so the returned view is the layout's own root, which is later
        // cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.category_app_list_layout, null, false);
        // missingId is moved to each id just before that id is looked up, so when a lookup returns
        // null it names the first view not found, and no later lookups happen.
        int missingId = R.id.category_actions;
        // Some views, such as this action row, the chrome, the collapse viewport, the stage and
        // the section header, are only checked for presence and are not kept in the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.category_actions) != null) {
            missingId = R.id.category_app_list;
            RecyclerView appList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.category_app_list);
            if (appList != null) {
                missingId = R.id.category_app_list_chrome;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.category_app_list_chrome) != null) {
                    missingId = R.id.category_app_list_collapse_viewport;
                    if ((CollapseRecyclerFrameLayout) ViewBindings.findChildViewById(view, R.id.category_app_list_collapse_viewport) != null) {
                        missingId = R.id.category_app_list_stage;
                        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.category_app_list_stage) != null) {
                            missingId = R.id.category_header;
                            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.category_header);
                            if (header != null) {
                                missingId = R.id.category_icon;
                                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.category_icon);
                                if (icon != null) {
                                    missingId = R.id.category_icon_container;
                                    FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.category_icon_container);
                                    if (iconContainer != null) {
                                        missingId = R.id.category_section_count;
                                        TextView sectionCount = (TextView) ViewBindings.findChildViewById(view, R.id.category_section_count);
                                        if (sectionCount != null) {
                                            missingId = R.id.category_subtitle;
                                            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.category_subtitle);
                                            if (subtitle != null) {
                                                missingId = R.id.category_title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.category_title);
                                                if (title != null) {
                                                    missingId = R.id.empty_state;
                                                    TextView emptyState = (TextView) ViewBindings.findChildViewById(view, R.id.empty_state);
                                                    if (emptyState != null) {
                                                        // The inflated root itself becomes the binding's
                                                        // root, so the layout's top element has to be a
                                                        // ConstraintLayout.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        missingId = R.id.import_apps;
                                                        MaterialButton importApps = (MaterialButton) ViewBindings.findChildViewById(view, R.id.import_apps);
                                                        if (importApps != null) {
                                                            missingId = R.id.move_category;
                                                            MaterialButton moveCategory = (MaterialButton) ViewBindings.findChildViewById(view, R.id.move_category);
                                                            if (moveCategory != null) {
                                                                missingId = R.id.rename_category;
                                                                MaterialButton renameCategory = (MaterialButton) ViewBindings.findChildViewById(view, R.id.rename_category);
                                                                if (renameCategory != null) {
                                                                    missingId = R.id.section_header;
                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.section_header) != null) {
                                                                        missingId = R.id.select_all;
                                                                        MaterialButton selectAll = (MaterialButton) ViewBindings.findChildViewById(view, R.id.select_all);
                                                                        if (selectAll != null) {
                                                                            missingId = R.id.sort_by_name;
                                                                            LinearLayout sortByName = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sort_by_name);
                                                                            if (sortByName != null) {
                                                                                missingId = R.id.sort_icon;
                                                                                ImageView sortIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.sort_icon);
                                                                                if (sortIcon != null) {
                                                                                    missingId = R.id.sort_label;
                                                                                    TextView sortLabel = (TextView) ViewBindings.findChildViewById(view, R.id.sort_label);
                                                                                    if (sortLabel != null) {
                                                                                        // Reached only when every checked view exists; the
                                                                                        // binding gets sixteen views, starting with the
                                                                                        // root.
                                                                                        return new CategoryAppListBinding(root, appList, header, icon,
                                                                                                iconContainer, sectionCount, subtitle, title, emptyState,
                                                                                                importApps, moveCategory, renameCategory, selectAll,
                                                                                                sortByName, sortIcon, sortLabel);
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
        // The message carries the full resource name of missingId. For example, if only sort_label
        // were absent, it would name the sort_label id.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Each time the page stops, the category is loaded again through loadCategory.
     */
    @Override
    public final void onStop() {
        loadCategory();
    }

    /**
     * Derives every color from the theme accent and the panel colors, then applies them to the
     * header card, icon circle, texts and buttons.
     */
    public final void applyColors() {
        int accentColor = ImageUtils.getThemeColor(getContext2());
        int titleColor = getContext2().getColor(R.color.panel_title_color);
        int subtitleColor = getContext2().getColor(R.color.panel_subtitle_color);
        // The header card surface is the item background blended toward the theme color with
        // factor 0.04; the icon circle and rename button use 0.1.
        int surfaceColor = ColorUtils.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.04f, ImageUtils.getThemeColor(getContext2()));
        // The card outline is the accent color with alpha argument 42, drawn 1dp wide.
        int strokeColor = ColorUtils.withAlpha(accentColor, 42);

        ((CategoryAppListBinding) binding).root.setBackgroundColor(AndroidCompatUtils.getTintedSurfaceColor(getContext2()));

        ((CategoryAppListBinding) binding).categoryTitle.setTextColor(titleColor);
        ((CategoryAppListBinding) binding).categorySubtitle.setTextColor(subtitleColor);
        ((CategoryAppListBinding) binding).emptyState.setTextColor(subtitleColor);

        // A 10dp rounded card with the surface fill and the faded accent stroke.
        GradientDrawable cardBackground = MathUtils.createGradientDrawable(0);
        cardBackground.setCornerRadius(LauncherUtils.dpToPx(10.0f));
        cardBackground.setColor(surfaceColor);
        cardBackground.setStroke(LauncherUtils.dpToPx(1.0f), strokeColor);
        ((CategoryAppListBinding) binding).categoryHeader.setBackground(cardBackground);

        // The same blend as the rename button's tint, painted as an oval behind the category icon.
        int iconBackgroundColor = ColorUtils.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.1f, ImageUtils.getThemeColor(getContext2()));
        GradientDrawable iconBackground = new GradientDrawable();
        iconBackground.setShape(GradientDrawable.OVAL);
        iconBackground.setColor(iconBackgroundColor);
        ((CategoryAppListBinding) binding).categoryIconContainer.setBackground(iconBackground);
        ((CategoryAppListBinding) binding).categoryIcon.setColorFilter(accentColor);

        ((CategoryAppListBinding) binding).categorySectionCount.setTextColor(accentColor);
        ((CategoryAppListBinding) binding).sortLabel.setTextColor(accentColor);
        ((CategoryAppListBinding) binding).sortIcon.setColorFilter(accentColor);

        // The local holds the rename button. It gets a 19dp pill shape, accent text and icon, a
        // blended background tint and no outline, and it does not go through styleButton.
        MaterialButton addButton = ((CategoryAppListBinding) binding).renameCategory;
        addButton.setCornerRadius(LauncherUtils.dpToPx(19.0f));
        addButton.setTextColor(accentColor);
        addButton.setIconTint(ColorStateList.valueOf(accentColor));
        addButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.1f, ImageUtils.getThemeColor(getContext2()))));
        addButton.setStrokeWidth(0);

        // Select all and move are drawn as outlined buttons; import is the single filled button.
        styleButton(((CategoryAppListBinding) binding).selectAll, false, accentColor);
        styleButton(((CategoryAppListBinding) binding).moveCategory, false, accentColor);
        styleButton(((CategoryAppListBinding) binding).importApps, true, accentColor);
    }

    /**
     * With a selected id, work is handed to the category store. Without one, the page drops to the
     * empty state.
     */
    public final void loadCategory() {
        if (StateHolder4.lastId != null) {
            navigator.execute(new SwitchDelegate(26, this));
            return;
        }
        showEmptyState();
    }

    /**
     * Gives a button enabled and disabled colors. Filled buttons get an accent background with
     * contrasting text. Outlined buttons get a transparent background and a 1dp accent stroke.
     */
    public final void styleButton(MaterialButton button, boolean filled, int accentColor) {
        int disabledColor = ColorUtils.withAlpha(getContext2().getColor(R.color.panel_subtitle_color), 140);
        // ColorStateList picks the first state set that matches, so the enabled entry comes first
        // and the not-enabled entry catches every other case.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        // Both lists are indexed like states: slot 0 is for enabled and slot 1 for disabled.
        // Disabled text is the subtitle color with alpha argument 140.
        int[] textColors = new int[]{
                filled ? ColorUtils3.getContrastColor(accentColor) : accentColor,
                disabledColor
        };
        // 24dp radius, so these buttons are rounder than the 19dp rename pill.
        button.setCornerRadius(LauncherUtils.dpToPx(24.0f));
        button.setTextColor(new ColorStateList(states, textColors));
        button.setIconTint(new ColorStateList(states, textColors));
        // When disabled, a filled button loses its accent fill and shows the item background
        // blended toward the theme color with factor 0.08.
        if (filled) {
            int[] backgroundColors = new int[]{
                    accentColor,
                    ColorUtils.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.08f, ImageUtils.getThemeColor(getContext2()))
            };
            button.setBackgroundTintList(new ColorStateList(states, backgroundColors));
            button.setStrokeWidth(0);
            return;
        }
        // Color 0 is fully transparent, so outlined buttons show only their stroke, which fades to
        // the subtitle color with alpha argument 80 when disabled.
        button.setBackgroundTintList(ColorStateList.valueOf(0));
        button.setStrokeColor(new ColorStateList(states, new int[]{
                accentColor,
                ColorUtils.withAlpha(getContext2().getColor(R.color.panel_subtitle_color), 80)
        }));
        button.setStrokeWidth(LauncherUtils.dpToPx(1.0f));
    }

    /**
     * count both picks the plural form and fills the format argument. For example, 1 picks the
     * singular form, while 0 and 5 use whatever forms the locale defines. The result is
     * upper-cased in the default locale.
     */
    public final void updateAppCount(int count) {
        String countText = getContext2().getResources().getQuantityString(R.plurals.category_item_app_count, count, Integer.valueOf(count));
        ((CategoryAppListBinding) binding).categorySectionCount.setText(countText.toUpperCase(Locale.getDefault()));
    }

    public final void showEmptyState() {
        // While an id is selected, this returns at once, so it never wipes a header that
        // bindCategory filled.
        if (StateHolder4.lastId != null) {
            return;
        }
        ((CategoryAppListBinding) binding).categoryTitle.setText(R.string.category_apps);
        ((CategoryAppListBinding) binding).categorySubtitle.setText(R.string.category_apps_empty);
        ((CategoryAppListBinding) binding).categoryIcon.setImageDrawable(null);
        ((CategoryAppListBinding) binding).renameCategory.setEnabled(false);
        // The header shows a zero count and the current sort label while every action is disabled.
        updateAppCount(0);
        updateSortLabel();
        ((CategoryAppListBinding) binding).selectAll.setEnabled(false);
        ((CategoryAppListBinding) binding).moveCategory.setEnabled(false);
        ((CategoryAppListBinding) binding).importApps.setEnabled(false);
        ((CategoryAppListBinding) binding).emptyState.setVisibility(View.VISIBLE);
        ((CategoryAppListBinding) binding).categoryAppList.setVisibility(View.GONE);
    }

    /**
     * The visible label and the accessibility description both come from the same
     * sortMode.labelRes.
     */
    public final void updateSortLabel() {
        ((CategoryAppListBinding) binding).sortLabel.setText(sortMode.labelRes);
        ((CategoryAppListBinding) binding).sortByName.setContentDescription(getStringRes(sortMode.labelRes));
    }

    @Override
    public final int getLayoutId() {
        // Returns the string resource that also serves as the default title in showEmptyState and
        // bindCategory.
        return R.string.category_apps;
    }

    @Override
    public final void setupViews() {
        // Both services are fetched here, so every method that uses navigator or dataService
        // depends on setupViews having run.
        dataService = AppContainer.instance.get(AppLabelRepository.class);
        navigator = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        Integer categoryId = StateHolder4.lastId;
        // A null id becomes -1; the StateHolder4 values are copied once here and not re-read by
        // this method.
        this.categoryId = categoryId != null ? categoryId : -1;
        categoryTitle = StateHolder4.lastTag;
        // A missing preference reads as "name".
        String savedSort = getContext2().getSharedPreferences("category_app_list_prefs", Context.MODE_PRIVATE)
                .getString("sort_mode", "name");
        // The first option whose key equals the saved string wins. A saved string that matches no
        // key leaves NAME, so a stale preference cannot break setup.
        SortMode resolvedSort = SortMode.NAME;
        for (SortMode option : SortMode.values()) {
            if (option.key.equals(savedSort)) {
                resolvedSort = option;
                break;
            }
        }
        sortMode = resolvedSort;
        // A new adapter is created on every setupViews call, and its action callback points back
        // at this page.
        adapter = new CategoryAppListAdapter();
        adapter.actionCallback = new ActionState(this, 0);
        ((CategoryAppListBinding) binding).categoryAppList.setLayoutManager(new LinearLayoutManager(getContext2()));
        // The five click listeners below share one class and differ only by index: 0 select all, 1
        // move, 2 import, 3 rename, 4 sort.
        ThemePackageUtils.applyEdgeEffect(((CategoryAppListBinding) binding).categoryAppList);
        ((CategoryAppListBinding) binding).categoryAppList.setAdapter(adapter);
        ((CategoryAppListBinding) binding).selectAll.setOnClickListener(new CategoryActionClickListener(this, 0));
        ((CategoryAppListBinding) binding).moveCategory.setOnClickListener(new CategoryActionClickListener(this, 1));
        ((CategoryAppListBinding) binding).importApps.setOnClickListener(new CategoryActionClickListener(this, 2));
        ((CategoryAppListBinding) binding).renameCategory.setOnClickListener(new CategoryActionClickListener(this, 3));
        ((CategoryAppListBinding) binding).sortByName.setOnClickListener(new CategoryActionClickListener(this, 4));
        // Colors, sort label and empty state are set synchronously. The posted task runs later on
        // the main thread, never inside setupViews.
        applyColors();
        // The label is set from the restored sortMode, so it is right even before any category
        // loads.
        updateSortLabel();
        // This only takes effect when no id was selected; otherwise the header is left for
        // bindCategory.
        showEmptyState();
        ((CategoryAppListBinding) binding).root.post(new SwitchTaskRunnable(10, this));
    }

    /**
     * Static and given the page explicitly. It stores the category and rebuilds the title,
     * description, rename state, count and icon from it, with a null category allowed.
     */
    public static void bindCategory(CategoryAppListPage page, AppCategory category) {
        page.category = category;

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the category_apps
        // string.
        String fallbackTitle = TextUtils.isEmpty(page.categoryTitle)
                ? page.getStringRes(R.string.category_apps)
                : page.categoryTitle;
        ((CategoryAppListBinding) page.binding).categoryTitle.setText(fallbackTitle);
        String description;
        // A null category or an empty key skips the lookup and goes straight to the generic
        // description.
        if (category != null && !TextUtils.isEmpty(category.categoryKey)) {
            int descriptionRes;
            // A String switch compares keys exactly and case-sensitively, so "games" misses GAMES
            // and takes the default branch.
            switch (category.categoryKey) {
                case "OTHER":
                    descriptionRes = R.string.category_description_other;
                    break;
                case "ART_AND_DESIGN":
                    descriptionRes = R.string.category_description_art_and_design;
                    break;
                case "AUTO_AND_VEHICLES":
                    descriptionRes = R.string.category_description_auto_and_vehicles;
                    break;
                case "BEAUTY":
                    descriptionRes = R.string.category_description_beauty;
                    break;
                case "BOOKS_AND_REFERENCE":
                    descriptionRes = R.string.category_description_books_and_reference;
                    break;
                case "BUSINESS":
                    descriptionRes = R.string.category_description_business;
                    break;
                case "COMICS":
                    descriptionRes = R.string.category_description_comics;
                    break;
                case "COMMUNICATION":
                    descriptionRes = R.string.category_description_communication;
                    break;
                case "DATING":
                    descriptionRes = R.string.category_description_dating;
                    break;
                case "EDUCATION":
                    descriptionRes = R.string.category_description_education;
                    break;
                case "ENTERTAINMENT":
                    descriptionRes = R.string.category_description_entertainment;
                    break;
                case "EVENTS":
                    descriptionRes = R.string.category_description_events;
                    break;
                case "FINANCE":
                    descriptionRes = R.string.category_description_finance;
                    break;
                case "FOOD_AND_DRINK":
                    descriptionRes = R.string.category_description_food_and_drink;
                    break;
                case "HEALTH_AND_FITNESS":
                    descriptionRes = R.string.category_description_health_and_fitness;
                    break;
                case "HOUSE_AND_HOME":
                    descriptionRes = R.string.category_description_house_and_home;
                    break;
                case "LIBRARIES_AND_DEMO":
                    descriptionRes = R.string.category_description_libraries_and_demo;
                    break;
                case "LIFESTYLE":
                    descriptionRes = R.string.category_description_lifestyle;
                    break;
                case "MAPS_AND_NAVIGATION":
                    descriptionRes = R.string.category_description_maps_and_navigation;
                    break;
                case "MEDICAL":
                    descriptionRes = R.string.category_description_medical;
                    break;
                case "MUSIC_AND_AUDIO":
                    descriptionRes = R.string.category_description_music_and_audio;
                    break;
                case "NEWS_AND_MAGAZINES":
                    descriptionRes = R.string.category_description_news_and_magazines;
                    break;
                case "PARENTING":
                    descriptionRes = R.string.category_description_parenting;
                    break;
                case "PERSONALIZATION":
                    descriptionRes = R.string.category_description_personalization;
                    break;
                case "PHOTOGRAPHY":
                    descriptionRes = R.string.category_description_photography;
                    break;
                case "PRODUCTIVITY":
                    descriptionRes = R.string.category_description_productivity;
                    break;
                case "SHOPPING":
                    descriptionRes = R.string.category_description_shopping;
                    break;
                case "SOCIAL":
                    descriptionRes = R.string.category_description_social;
                    break;
                case "SPORTS":
                    descriptionRes = R.string.category_description_sports;
                    break;
                case "TOOLS":
                    descriptionRes = R.string.category_description_tools;
                    break;
                case "TRAVEL_AND_LOCAL":
                    descriptionRes = R.string.category_description_travel_and_local;
                    break;
                case "VIDEO_PLAYERS":
                    descriptionRes = R.string.category_description_video_players;
                    break;
                case "WEATHER":
                    descriptionRes = R.string.category_description_weather;
                    break;
                case "GAMES":
                    descriptionRes = R.string.category_description_games;
                    break;
                default:
                    // 0 is a safe marker because Android never assigns resource id 0, so the check
                    // below can tell "no match" apart from a real string.
                    descriptionRes = 0;
                    break;
            }
            // Unknown categories fall back to the generic description
            description = descriptionRes != 0
                    ? page.getStringRes(descriptionRes)
                    : page.getFormattedString(R.string.category_description_generic, fallbackTitle);
        } else {
            // The generic description is formatted with the title already chosen above, so it
            // never shows an empty name.
            description = page.getFormattedString(R.string.category_description_generic, fallbackTitle);
        }
        ((CategoryAppListBinding) page.binding).categorySubtitle.setText(description);
        ((CategoryAppListBinding) page.binding).renameCategory.setEnabled(category != null);
        // The count comes from visibleApps, not from apps or selectedApps.
        page.updateAppCount(page.visibleApps.size());
        Context context = page.getContext2();
        // UiUtils returns 0 when it has no icon for the category, including null. The icon is then
        // cleared, not left showing the previous category.
        int languageIcon = UiUtils.resolveLanguageCode(category);
        if (languageIcon != 0) {
            ((CategoryAppListBinding) page.binding).categoryIcon.setImageResource(languageIcon);
        } else {
            ((CategoryAppListBinding) page.binding).categoryIcon.setImageDrawable(null);
        }
    }
}
