/*
 * Settings page that lists the apps of one category and offers select, move, import, rename and
 * sort actions. setupViews gets two services from ServiceLocator2 and reads the category id and
 * name left in StateHolder4. It also restores the sort mode from private preferences, wires the
 * adapter and five buttons, applies theme colours and posts a task to the root view. onStart then
 * calls loadCategoryApps. It asks AppCategoryStore to load asynchronously when StateHolder4.lastId
 * is set, and otherwise shows the empty state. bindCategory fills the header from an AppCategory.
 * Theme colours are applied again on every configuration change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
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

public final class CategoryAppListFragment extends BaseSettingsPage<CategoryAppListBinding> {
    /**
     * selectedApps is the list whose size bindCategory shows as the header count.
     */
    public final ArrayList apps = new ArrayList<>();
    public final ArrayList filteredApps = new ArrayList<>();
    public final ArrayList selectedApps = new ArrayList<>();
    public AppLabelRepository appService;
    public AppCategoryStore categoryService;
    public CategoryAppListAdapter adapter;
    public AppCategory category;
    /**
     * -1 marks "no category", used when StateHolder4.lastId is null at setup.
     */
    public int categoryId;
    public String categoryName;
    /**
     * NAME is the start value; setupViews replaces it with the saved mode when one matches.
     */
    public SortMode sortMode = SortMode.NAME;

    /**
     * Static so a callback can fill the header once the category is known. It sets the title,
     * description, rename state, count and icon, in that order.
     */
    public static void bindCategory(CategoryAppListFragment fragment, AppCategory category) {
        fragment.category = category;
        // An empty or null name falls back to the generic category_apps string.
        String title = TextUtils.isEmpty(fragment.categoryName)
                ? fragment.getStringRes(R.string.category_apps)
                : fragment.categoryName;
        fragment.binding.categoryTitle.setText(title);
        String description;
        if (category != null && !TextUtils.isEmpty(category.categoryKey)) {
            int descriptionRes;
            // Each known store-style key maps to its own description string. For example "GAMES"
            // gives category_description_games.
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
                // 0 means "no specific text", which the next line turns into the generic
                // description.
                default:
                    descriptionRes = 0;
                    break;
            }
            // An unknown key such as "XYZ" yields the generic string formatted with the title, the
            // same text a null category or empty key gets.
            description = descriptionRes != 0
                    ? fragment.getStringRes(descriptionRes)
                    : fragment.getFormattedString(R.string.category_description_generic, title);
        } else {
            description = fragment.getFormattedString(R.string.category_description_generic, title);
        }
        fragment.binding.categorySubtitle.setText(description);
        // Renaming needs a category object, so a null category disables the button.
        fragment.binding.renameCategory.setEnabled(category != null);
        // The count comes from selectedApps, so it shows whatever that list holds at bind time.
        fragment.updateAppCount(fragment.selectedApps.size());
        fragment.getContext();
        // A result of 0 means no icon, and the icon is then cleared so a previous category's icon
        // does not stay.
        int iconRes = ContextChecks.iconResOf(category);
        if (iconRes != 0) {
            fragment.binding.categoryIcon.setImageResource(iconRes);
        } else {
            fragment.binding.categoryIcon.setImageDrawable(null);
        }
    }

    /**
     * Runs once per page view. The services must be set here before onStart's loadCategoryApps
     * uses categoryService.
     */
    @Override
    public final void setupViews() {
        appService = ServiceLocator2.getService(AppLabelRepository.class, true);
        categoryService = ServiceLocator2.getService(AppCategoryStore.class, true);
        Integer lastId = StateHolder4.lastId;
        // Unboxing a null Integer would throw, so null is mapped to -1 first.
        categoryId = lastId == null ? -1 : lastId;
        categoryName = StateHolder4.lastTag;
        SharedPreferences prefs = getContext().getSharedPreferences("category_app_list_prefs", Context.MODE_PRIVATE);
        // The stored value is a SortMode key, "name" by default.
        String savedSortMode = prefs.getString("sort_mode", "name");
        sortMode = SortMode.NAME;
        // Matches the stored key against each mode. An unknown key, for example "foo", leaves NAME
        // in place.
        for (SortMode mode : SortMode.values()) {
            if (mode.key.equals(savedSortMode)) {
                sortMode = mode;
                break;
            }
        }

        adapter = new CategoryAppListAdapter();
        // The 0 passed to ActionState and the 0–4 passed to CategoryActionClickListener pick which
        // action each listener runs: select all, move, import, rename and sort.
        adapter.actionCallback = new ActionState(this, 0);
        binding.categoryAppList.setLayoutManager(new LinearLayoutManager(getContext()));
        ThemePackageUtils.applyEdgeEffect(binding.categoryAppList);
        binding.categoryAppList.setAdapter(adapter);
        binding.selectAll.setOnClickListener(new CategoryActionClickListener(this, 0));
        binding.moveCategory.setOnClickListener(new CategoryActionClickListener(this, 1));
        binding.importApps.setOnClickListener(new CategoryActionClickListener(this, 2));
        binding.renameCategory.setOnClickListener(new CategoryActionClickListener(this, 3));
        binding.sortByName.setOnClickListener(new CategoryActionClickListener(this, 4));
        // Colours come before the empty state so the disabled buttons already carry their themed
        // colour lists.
        applyThemeColors();
        updateSortLabel();
        // This has effect only when no category id was stored; otherwise it returns at once.
        showEmptyState();
        // Posting delays this task until after the current layout pass of the root view.
        binding.root.post(new DispatchRunnable4(9, this));
    }

    /**
     * Colours are derived from the theme and context, so they are recomputed when the
     * configuration changes, for example on a switch to night mode.
     */
    @Override
    public final void onConfigChanged(Configuration config) {
        applyThemeColors();
    }

    /**
     * Returns the category_apps string resource, the same text showEmptyState uses as the title.
     */
    @Override
    public final int getLayoutId() {
        return R.string.category_apps;
    }

    /**
     * Inflates the layout without a parent and checks every required child before building the
     * binding.
     */
    @Override
    public final CategoryAppListBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.category_app_list_layout, null, false);
        // missingId always holds the id being checked. When a lookup returns null the nested ifs
        // fall through and the message names that view; a missing category_icon, for example,
        // reports category_icon.
        int missingId = R.id.category_actions;
        // category_actions, category_app_list_chrome, the collapse viewport, the stage and
        // section_header are only checked for presence. They are not passed to the binding.
        if ((LinearLayout) ViewLookup.findChildViewById(view, R.id.category_actions) != null) {
            missingId = R.id.category_app_list;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, R.id.category_app_list);
            if (recyclerView != null) {
                missingId = R.id.category_app_list_chrome;
                if ((LinearLayout) ViewLookup.findChildViewById(view, R.id.category_app_list_chrome) != null) {
                    missingId = R.id.category_app_list_collapse_viewport;
                    if ((CollapseRecyclerFrameLayout) ViewLookup.findChildViewById(view,
                            R.id.category_app_list_collapse_viewport) != null) {
                        missingId = R.id.category_app_list_stage;
                        if ((FrameLayout) ViewLookup.findChildViewById(view, R.id.category_app_list_stage) != null) {
                            missingId = R.id.category_header;
                            ConstraintLayout header = (ConstraintLayout) ViewLookup.findChildViewById(view,
                                    R.id.category_header);
                            if (header != null) {
                                missingId = R.id.category_icon;
                                ImageView icon = (ImageView) ViewLookup.findChildViewById(view, R.id.category_icon);
                                if (icon != null) {
                                    missingId = R.id.category_icon_container;
                                    FrameLayout iconContainer = (FrameLayout) ViewLookup.findChildViewById(view,
                                            R.id.category_icon_container);
                                    if (iconContainer != null) {
                                        missingId = R.id.category_section_count;
                                        TextView sectionCount = (TextView) ViewLookup.findChildViewById(view,
                                                R.id.category_section_count);
                                        if (sectionCount != null) {
                                            missingId = R.id.category_subtitle;
                                            TextView subtitle = (TextView) ViewLookup.findChildViewById(view,
                                                    R.id.category_subtitle);
                                            if (subtitle != null) {
                                                missingId = R.id.category_title;
                                                TextView title = (TextView) ViewLookup.findChildViewById(view,
                                                        R.id.category_title);
                                                if (title != null) {
                                                    missingId = R.id.empty_state;
                                                    TextView emptyState = (TextView) ViewLookup.findChildViewById(view,
                                                            R.id.empty_state);
                                                    if (emptyState != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // the layout's top element must be one.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        missingId = R.id.import_apps;
                                                        MaterialButton importApps = (MaterialButton) ViewLookup
                                                                .findChildViewById(view, R.id.import_apps);
                                                        if (importApps != null) {
                                                            missingId = R.id.move_category;
                                                            MaterialButton moveCategory = (MaterialButton) ViewLookup
                                                                    .findChildViewById(view, R.id.move_category);
                                                            if (moveCategory != null) {
                                                                missingId = R.id.rename_category;
                                                                MaterialButton renameCategory = (MaterialButton) ViewLookup
                                                                        .findChildViewById(view, R.id.rename_category);
                                                                if (renameCategory != null) {
                                                                    missingId = R.id.section_header;
                                                                    if ((ConstraintLayout) ViewLookup.findChildViewById(view,
                                                                            R.id.section_header) != null) {
                                                                        missingId = R.id.select_all;
                                                                        MaterialButton selectAll = (MaterialButton) ViewLookup
                                                                                .findChildViewById(view, R.id.select_all);
                                                                        if (selectAll != null) {
                                                                            missingId = R.id.sort_by_name;
                                                                            LinearLayout sortByName = (LinearLayout) ViewLookup
                                                                                    .findChildViewById(view, R.id.sort_by_name);
                                                                            if (sortByName != null) {
                                                                                missingId = R.id.sort_icon;
                                                                                ImageView sortIcon = (ImageView) ViewLookup
                                                                                        .findChildViewById(view, R.id.sort_icon);
                                                                                if (sortIcon != null) {
                                                                                    missingId = R.id.sort_label;
                                                                                    TextView sortLabel = (TextView) ViewLookup
                                                                                            .findChildViewById(view, R.id.sort_label);
                                                                                    if (sortLabel != null) {
                                                                                        return new CategoryAppListBinding(root,
                                                                                                recyclerView, header, icon,
                                                                                                iconContainer, sectionCount,
                                                                                                subtitle, title, emptyState,
                                                                                                importApps, moveCategory,
                                                                                                renameCategory, selectAll,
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
        // The message carries the full resource name of the first id that failed the checks above.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Reloads each time the page starts, so changes made elsewhere are picked up.
     */
    @Override
    public final void onStart() {
        loadCategoryApps();
    }

    /**
     * Styles the header, icon, sort row and all four buttons from the current accent and panel
     * colours. It is safe to repeat because each call sets fresh drawables and colours.
     */
    public final void applyThemeColors() {
        int accent = ColorUtils3.getAccentColor(getContext());
        int textPrimary = getContext().getColor(R.color.panel_title_color);
        int textSecondary = getContext().getColor(R.color.panel_subtitle_color);
        // The header fill is the item background blended with the accent at 0.04, a faint tint;
        // the icon circle below uses 0.1.
        int headerBg = ColorTools.blend(getContext().getColor(R.color.setting_page_item_bg), 0.04f, ColorUtils3.getAccentColor(getContext()));
        // The outline is the accent at alpha 42.
        int headerStroke = ColorTools.withAlpha(accent, 42);

        binding.root.setBackgroundColor(LauncherUtils5.getBackgroundColor(getContext()));
        binding.categoryTitle.setTextColor(textPrimary);
        binding.categorySubtitle.setTextColor(textSecondary);
        binding.emptyState.setTextColor(textSecondary);

        // A new drawable is built on every call so a theme change never mutates one that is
        // already shown.
        GradientDrawable headerDrawable = MathUtils.createGradientDrawable(0);
        headerDrawable.setCornerRadius(AppUtils5.dipToPx(10));
        headerDrawable.setColor(headerBg);
        headerDrawable.setStroke(AppUtils5.dipToPx(1), headerStroke);
        binding.categoryHeader.setBackground(headerDrawable);

        int iconBg = ColorTools.blend(getContext().getColor(R.color.setting_page_item_bg), 0.1f, ColorUtils3.getAccentColor(getContext()));
        GradientDrawable iconDrawable = new GradientDrawable();
        iconDrawable.setShape(GradientDrawable.OVAL);
        iconDrawable.setColor(iconBg);
        binding.categoryIconContainer.setBackground(iconDrawable);
        binding.categoryIcon.setColorFilter(accent);

        binding.categorySectionCount.setTextColor(accent);
        binding.sortLabel.setTextColor(accent);
        binding.sortIcon.setColorFilter(accent);

        // Rename is styled apart from the others: a 19dp radius, a tinted fill and no stroke.
        binding.renameCategory.setCornerRadius(AppUtils5.dipToPx(19));
        binding.renameCategory.setTextColor(accent);
        binding.renameCategory.setIconTint(ColorStateList.valueOf(accent));
        binding.renameCategory.setBackgroundTintList(
                ColorStateList.valueOf(ColorTools.blend(getContext().getColor(R.color.setting_page_item_bg), 0.1f, ColorUtils3.getAccentColor(getContext())))
        );
        binding.renameCategory.setStrokeWidth(0);

        // Import alone is filled with the accent; select all and move are outlined.
        styleButton(binding.selectAll, false, accent);
        styleButton(binding.moveCategory, false, accent);
        styleButton(binding.importApps, true, accent);
    }

    /**
     * Both colour lists list the enabled state first, because a ColorStateList picks the first
     * state that matches.
     */
    public final void styleButton(MaterialButton button, boolean accentFill, int accent) {
        int textSecondary = getContext().getColor(R.color.panel_subtitle_color);
        // Disabled text is the secondary colour at alpha 140.
        int disabled = ColorTools.withAlpha(textSecondary, 140);
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}},
                new int[]{accentFill ? ColorUtils3.getContrastColor(accent) : accent, disabled}
        );
        button.setCornerRadius(AppUtils5.dipToPx(24));
        button.setTextColor(textColor);
        button.setIconTint(textColor);
        if (accentFill) {
            // A filled button that is disabled uses a 0.08 accent blend instead of the full
            // accent.
            button.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}},
                    new int[]{accent, ColorTools.blend(getContext().getColor(R.color.setting_page_item_bg), 0.08f, ColorUtils3.getAccentColor(getContext()))}
            ));
            button.setStrokeWidth(0);
        } else {
            // Outlined buttons have a transparent fill and a 1dp stroke. The stroke is the accent
            // when enabled and the secondary colour at alpha 80 when disabled.
            button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button.setStrokeColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}},
                    new int[]{accent, ColorTools.withAlpha(textSecondary, 80)}
            ));
            button.setStrokeWidth(AppUtils5.dipToPx(1));
        }
    }

    /**
     * Chooses the plural form by count and passes the count as the format argument. For example 1
     * gives the singular text and 3 the plural.
     */
    public final void updateAppCount(int count) {
        String text = getContext().getResources().getQuantityString(R.plurals.category_item_app_count, count, count);
        // The upper-casing follows the device locale.
        binding.categorySectionCount.setText(text.toUpperCase(Locale.getDefault()));
    }

    /**
     * Loads only when a category id was handed over; the result arrives through DelegatingHandler.
     */
    public final void loadCategoryApps() {
        if (StateHolder4.lastId != null) {
            categoryService.loadAsync(new DelegatingHandler(0, this));
            return;
        }
        showEmptyState();
    }

    /**
     * The same label resource serves as visible text and, as a string, as the accessibility
     * description of the sort control.
     */
    public final void updateSortLabel() {
        binding.sortLabel.setText(sortMode.labelRes);
        binding.sortByName.setContentDescription(getStringRes(sortMode.labelRes));
    }

    /**
     * Resets the page to a no-category state.
     */
    public final void showEmptyState() {
        // A stored id means data is on its way, so the header and list are left alone.
        if (StateHolder4.lastId != null) {
            return;
        }
        binding.categoryTitle.setText(R.string.category_apps);
        binding.categorySubtitle.setText(R.string.category_apps_empty);
        binding.categoryIcon.setImageDrawable(null);
        binding.renameCategory.setEnabled(false);
        updateAppCount(0);
        updateSortLabel();
        // Every action button and rename are disabled, since they need a category.
        binding.selectAll.setEnabled(false);
        binding.moveCategory.setEnabled(false);
        binding.importApps.setEnabled(false);
        binding.emptyState.setVisibility(View.VISIBLE);
        // The list is GONE rather than INVISIBLE, so the empty-state text takes its space.
        binding.categoryAppList.setVisibility(View.GONE);
    }
}
