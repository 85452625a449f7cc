/*
 * Runs one settings page in one of two modes, chosen by kind: 0 browses the resources of the
 * applied icon pack, and any other value shows a theme colour picker with preset, wallpaper,
 * custom and recent swatches. createBinding inflates and checks the layout, setupViews fills it
 * and starts background loading, onConfigChanged, refreshColors and onSettingsUpdated redraw it,
 * and detachFrom tears it down. The five Object fields hold different data for each mode and are
 * cast at every use, so each cast has to agree with kind. Background tasks get the value of
 * requestCount taken when they start, and detachFrom and each new load raise it. applyThemeColor
 * stores a chosen colour, announces the changed keys and redraws the selection through
 * refreshHeader.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.lanravik.ui.bar.FastScroller;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The inherited binding field holds an IconPackBinding when kind is 0 and a ThemeColorBinding
 * otherwise, as built by createBinding. The helpers below cast it to one of the two without a
 * check, so each must only run on a page of the matching kind.
 */
public final class SettingsPanel extends BaseSettingsPage {
    /**
     * False after setupViews and true after detachFrom. onColorPicked and refreshHeader leave the
     * views alone while it is true.
     */
    public boolean paused;
    /**
     * Raised by setupViews on the colour page, by reloadIconPackResources and by detachFrom. Each
     * background task is given the value just after the raise, so a task started before a detach
     * holds a smaller number than the current one.
     */
    public int requestCount;
    // Kind 0 (icon pack resources): adapter; kind 1 (theme color): wallpaper colors.
    public Object items;
    // Kind 0: icon pack; kind 1: preset colors.
    public Object colors;
    // Kind 0: selected icon pack entry; kind 1: theme color controller.
    public Object controller;
    // Kind 0: pending reload task; kind 1: localized preset names.
    public Object names;
    // Kind 0: search layout listener; kind 1: English preset names.
    public Object altNames;
    // 0 = icon pack resource browser, otherwise theme color page.
    public final int kind;

    /**
     * kind never changes after construction. setupViews, onConfigChanged, detachFrom,
     * createBinding and getLayoutId treat every value other than 0 as the colour page, but
     * refreshColors and onSettingsUpdated act only when kind is exactly 1.
     */
    public SettingsPanel(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Walks the whole view tree depth first. Every ColorSwatchView found is set selected when its
     * colour matches and cleared otherwise, so a call both checks the new swatch and unchecks the
     * old one. With presets red, blue, red and selectedColor red, both red swatches end up checked
     * and blue is cleared.
     */
    public static void markSwatchesChecked(View view, int selectedColor) {
        if (view instanceof ColorSwatchView) {
            ColorSwatchView swatchView = (ColorSwatchView) view;
            swatchView.setSelectedState(ColorUtils3.colorsMatch(swatchView.getColor(), selectedColor));
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                markSwatchesChecked(group.getChildAt(index), selectedColor);
            }
        }
    }

    /**
     * Looks up the LauncherPrefs service in the registry held by AppContainer.instance, which must
     * be a ServiceRegistry2 or the cast throws.
     */
    public static LauncherPrefs getThemeSettings() {
        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        return registry.getService(LauncherPrefs.class);
    }

    @Override
    public final void setupViews() {
        switch (kind) {
            case 0: {
                paused = false;
                // IconPackHolder.selected is a static cache shared by every page, so only the
                // first setup after it is filled asks IconPackManager.
                CachedToken selected = IconPackHolder.selected;
                if (selected == null) {
                    IconPackManager iconPackSettings = (
                            (ServiceRegistry2) AppContainer.instance
                    ).getService(IconPackManager.class);
                    String selectedPackage = iconPackSettings.getAppliedIconPackPkg(false);
                    // With no applied pack, selected stays null and the static cache is left
                    // unset, so the next setup asks IconPackManager again.
                    if (TextUtils.isEmpty(selectedPackage)) {
                        selected = null;
                    } else {
                        String selectedLabel = iconPackSettings.getAppliedIconThemeName();
                        if (TextUtils.isEmpty(selectedPackage)) {
                            IconPackHolder.selected = null;
                        } else {
                            // Later code reads the token of this entry as the package name and
                            // appVersion as the display label.
                            IconPackHolder.selected = new CachedToken(0L, selectedPackage, selectedLabel);
                        }
                        selected = IconPackHolder.selected;
                    }
                }
                // The selection is kept in controller for the rest of setup, and nothing else in
                // this page writes controller on the icon pack page.
                controller = selected;
                // Runs before the null check so the empty state texts below get the themed colours
                // too.
                applyTextColors();

                CachedToken cached = (CachedToken) controller;
                // Without a selection, the page shows the empty state and returns before an
                // IconPack or adapter is built. colors and items keep their old values, null on a
                // new page, so reloadIconPackResources stays a no-op.
                if (cached == null) {
                    ((IconPackBinding) binding).titleView.setText(R.string.icon_pack_resources_title);
                    ((IconPackBinding) binding).packageName.setText(R.string.icon_pack_resources_no_selection);
                    ((IconPackBinding) binding).icon.setImageResource(R.drawable.ic_layers);
                    ((IconPackBinding) binding).statusText.setText(R.string.icon_pack_resources_no_selection);
                    ((IconPackBinding) binding).resourceList.setVisibility(View.GONE);
                    ((IconPackBinding) binding).emptyState.setVisibility(View.VISIBLE);
                    ((IconPackBinding) binding).emptyState.setText(R.string.icon_pack_resources_no_selection);
                    ((IconPackBinding) binding).searchContainer.setVisibility(View.GONE);
                    return;
                }

                // The cached token, label and timestamp are copied into an AppInfo2 because
                // IconPack is built from one. The adapter is then built over that pack.
                AppInfo2 info = new AppInfo2();
                info.token = cached.token;
                info.appVersion = cached.appVersion;
                info.timestamp = cached.timestamp;

                colors = new IconPack(info);
                items = new IconPackResourceAdapter(getContext2(), (IconPack) colors);

                CachedToken current = (CachedToken) controller;
                // An empty label falls back to the package name. With label "" and package "a.b",
                // both lines show "a.b".
                String title = TextUtils.isEmpty(current.appVersion) ? current.token : current.appVersion;
                String packageName = current.token;

                ((IconPackBinding) binding).titleView.setText(title);
                ((IconPackBinding) binding).packageName.setText(packageName);

                // An uninstalled or unknown package throws NameNotFoundException, and the generic
                // layers icon is shown in place of its icon.
                try {
                    Drawable icon = getContext2().getPackageManager().getApplicationIcon(packageName);
                    ((IconPackBinding) binding).icon.setImageDrawable(icon);
                } catch (PackageManager.NameNotFoundException ignored) {
                    ((IconPackBinding) binding).icon.setImageResource(R.drawable.ic_layers);
                }

                getContext2();
                // Columns follow the screen width: 86dp per cell, between 3 and 5.
                int widthPixels = getContext2().getResources().getDisplayMetrics().widthPixels;
                int cellWidth = AppUtils5.dipToPx(86.0f);
                // widthPixels / cellWidth is clamped to 3..5. On a 1080 px screen with 86 dp = 236
                // px that gives 1080 / 236 = 4 columns. On a 1440 px screen at 172 px per cell it
                // gives 8, cut down to 5. A cell width of 0 or less would divide by zero, so it
                // yields 4.
                int spanCount = cellWidth <= 0 ? 4 : Math.max(3, Math.min(5, widthPixels / cellWidth));
                GridLayoutManager manager = new GridLayoutManager(((IconPackBinding) binding).resourceList.getContext(), spanCount);
                ((IconPackBinding) binding).resourceList.setLayoutManager(manager);
                ((IconPackBinding) binding).resourceList.setItemAnimator(null);
                ((IconPackBinding) binding).resourceList.setClipToPadding(false);
                ThemePackageUtils.applyEdgeEffect(((IconPackBinding) binding).resourceList);
                ((IconPackBinding) binding).resourceList.setAdapter((IconPackResourceAdapter) items);

                ((IconPackBinding) binding).fastScroller.setAlwaysVisible(true);
                IconPackBinding iconBinding = (IconPackBinding) binding;
                FastScroller scroller = iconBinding.fastScroller;
                RecyclerView resourceList = iconBinding.resourceList;
                // Detaching first makes the scroller let go of whatever list it followed before,
                // then the new list is set. It attaches at once only when the scroller is already
                // in a window.
                scroller.detachFromRecyclerView();
                scroller.recyclerView = resourceList;
                if (scroller.isAttachedToWindow()) {
                    scroller.attachToRecyclerView();
                }

                ((IconPackBinding) binding).searchInput.setSingleLine(true);
                ((IconPackBinding) binding).searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                ((IconPackBinding) binding).searchInput.addTextChangedListener(new SwitchTextWatcher(8, this));

                // The listener is kept in altNames so detachFrom can remove it from the search
                // container later.
                LayoutChangeListener listener = new LayoutChangeListener(2, this);
                altNames = listener;
                ((IconPackBinding) binding).searchContainer.addOnLayoutChangeListener(listener);

                // The first load uses whatever is in the search box, trimmed, and an empty box
                // loads everything the task returns for "".
                reloadIconPackResources();
                return;
            }
            default: {
                paused = false;
                // The hero block gets a fresh rounded rectangle with 20 dp corners as its
                // background.
                View heroView = ((ThemeColorBinding) binding).currentColorHero;
                GradientDrawable background = MathUtils.createGradientDrawable(GradientDrawable.RECTANGLE);
                background.setCornerRadius(AppUtils5.dipToPx(20f));
                heroView.setBackground(background);

                Context context = getContext2();
                ArrayList<Integer> presetValues = new ArrayList<>();
                // The order of presetValues matters: populatePresets pairs it by index with the
                // popular_theme_color_names array and updateColorLabel looks names up by that same
                // index.
                int[] defaultColorsArray = BackupUtils2.getPopularThemeColors(context);
                for (int defaultColor : defaultColorsArray) {
                    WallpaperColorUtils.addColorIfAbsent(defaultColor, presetValues);
                }
                colors = presetValues;
                // No wallpaper colors until LoadIconPackTask hands them on.
                items = new ArrayList<Integer>();
                // Both grids are filled before the controller exists, because they read only
                // colors, items and names.
                populatePresets();
                populateWallpaperColors();

                ThemeColorBinding themeBinding = (ThemeColorBinding) binding;
                // The controller is given the root layout, the custom and recent grids and the
                // recent label, together with a ClickCallback that holds this page. refresh fills
                // those views before refreshHeader marks the current selection.
                ThemeColorController themeController = new ThemeColorController(
                        getContext2(),
                        themeBinding.rootLayout,
                        themeBinding.customColorGrid,
                        themeBinding.recentColorGrid,
                        themeBinding.recentColorLabel,
                        new ClickCallback(7, this)
                );
                controller = themeController;
                themeController.refresh();
                refreshHeader();

                // The size bounds of 180 dp and 320 dp, the default colour and the application
                // context are all worked out here on the UI thread and handed to the parallel task
                // with this request number.
                int requestId = ++requestCount;
                int fallbackColor = ColorUtils3.getDefaultColor(getContext2());
                int minExtract = AppUtils5.dipToPx(180.0f);
                int maxExtract = AppUtils5.dipToPx(320.0f);
                Context appContext = getContext2().getApplicationContext();

                ThreadUtils.executeParallel(new LoadIconPackTask(this, appContext, minExtract, maxExtract, fallbackColor, requestId));
                return;
            }
        }
    }

    @Override
    public final void onConfigChanged(Configuration newConfig) {
        switch (kind) {
            case 0:
                applyTextColors();
                return;
            default: {
                // names and altNames are lazily filled caches of the localized and English preset
                // names. Clearing them first makes populatePresets and updateColorLabel read the
                // arrays again for the new configuration.
                names = null;
                altNames = null;
                populatePresets();
                populateWallpaperColors();
                ThemeColorController themeController = (ThemeColorController) controller;
                if (themeController != null) {
                    themeController.refresh();
                }
                refreshHeader();
                return;
            }
        }
    }

    @Override
    public final void detachFrom() {
        switch (kind) {
            case 0: {
                paused = true;
                requestCount++;

                LayoutChangeListener listener = (LayoutChangeListener) altNames;
                if (listener != null) {
                    ((IconPackBinding) binding).searchContainer.removeOnLayoutChangeListener(listener);
                    altNames = null;
                }

                // The pending reload is cancelled but names still holds it after this.
                TaskRunnable8 pendingReload = (TaskRunnable8) names;
                if (pendingReload != null) {
                    ThreadUtils.cancelRunnable(pendingReload);
                }

                // Bumping generation and emptying resourceIds, then notifying, clears the list
                // shown on screen. The adapter object itself stays in items.
                IconPackResourceAdapter adapter = (IconPackResourceAdapter) items;
                if (adapter != null) {
                    ArrayList emptyIds = new ArrayList<>();
                    adapter.generation++;
                    ArrayList resourceIds = adapter.resourceIds;
                    resourceIds.clear();
                    resourceIds.addAll(emptyIds);
                    adapter.notifyDataSetChanged();
                }

                // The base class is detached only after the page has cleaned up its own listener,
                // task and adapter.
                super.detachFrom();
                return;
            }
            default: {
                paused = true;
                requestCount++;
                ThemeColorController themeController = (ThemeColorController) controller;
                if (themeController != null) {
                    // An open colour dialog is dismissed and dropped first. The picker's updates
                    // are stopped before it is released, and the reference is then cleared.
                    ColorPickerDialog dialog = themeController.colorDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        themeController.colorDialog = null;
                    }
                    if (themeController.colorPicker != null) {
                        themeController.stopPickerUpdates();
                        themeController.colorPicker.release();
                        themeController.colorPicker = null;
                    }
                    // With controller null, later calls to onConfigChanged, refreshColors and
                    // onSettingsUpdated skip the controller through their null checks.
                    controller = null;
                }
                super.detachFrom();
                return;
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        ViewBinding result = null;
        switch (kind) {
            case 0: {
                // Some children, such as the header, icon container, chrome and list stage, are
                // only checked for presence and are not kept in the binding.
                View view = inflater.inflate(R.layout.icon_pack_resource_browser_layout, null, false);
                int missingId = R.id.empty_state;
                TextView emptyState = (TextView) ViewBindings.findChildViewById(view, R.id.empty_state);
                if (emptyState != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.icon_pack_header;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.icon_pack_header) != null) {
                        missingId = R.id.icon_pack_icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_pack_icon);
                        if (icon != null) {
                            missingId = R.id.icon_pack_icon_container;
                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_pack_icon_container) != null) {
                                missingId = R.id.icon_pack_name;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.icon_pack_name);
                                if (titleView != null) {
                                    missingId = R.id.icon_pack_package;
                                    TextView packageName = (TextView) ViewBindings.findChildViewById(view, R.id.icon_pack_package);
                                    if (packageName != null) {
                                        missingId = R.id.icon_pack_resource_chrome;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.icon_pack_resource_chrome) != null) {
                                            missingId = R.id.icon_pack_resource_list_stage;
                                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_pack_resource_list_stage) != null) {
                                                missingId = R.id.resource_fast_scroller;
                                                FastScroller fastScroller = (FastScroller) ViewBindings.findChildViewById(view,
                                                        R.id.resource_fast_scroller);
                                                if (fastScroller != null) {
                                                    missingId = R.id.resource_list;
                                                    RecyclerView resourceList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            R.id.resource_list);
                                                    if (resourceList != null) {
                                                        missingId = R.id.resource_list_container;
                                                        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.resource_list_container)
                                                                != null) {
                                                            missingId = R.id.resource_status;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.resource_status);
                                                            if (statusText != null) {
                                                                missingId = R.id.search_container;
                                                                FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.search_container);
                                                                if (searchContainer != null) {
                                                                    missingId = R.id.search_input;
                                                                    TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                            R.id.search_input);
                                                                    if (searchInput != null) {
                                                                        missingId = R.id.search_input_layout;
                                                                        TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                                R.id.search_input_layout);
                                                                        if (searchInputLayout != null) {
                                                                            return new IconPackBinding(root, emptyState, icon, titleView,
                                                                                    packageName, fastScroller, resourceList, statusText,
                                                                                    searchContainer, searchInput, searchInputLayout);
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
                // result is still null here, so null is returned if ErrorReporter.fail comes back.
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return result;
            }
            default: {
                // The theme layout's root must be a CollapsingHeaderLayout, since it is cast to
                // one when the binding is built.
                View view = inflater.inflate(R.layout.theme_color_config_layout, null, false);
                int missingId = R.id.classic_color_grid;
                GridLayout classicColorGrid = (GridLayout) ViewBindings.findChildViewById(view, R.id.classic_color_grid);
                if (classicColorGrid != null) {
                    missingId = R.id.classic_color_header;
                    if ((DnaSettingDescView) ViewBindings.findChildViewById(view, R.id.classic_color_header) != null) {
                        missingId = R.id.current_color_face;
                        View currentColorFace = ViewBindings.findChildViewById(view, R.id.current_color_face);
                        if (currentColorFace != null) {
                            missingId = R.id.current_color_header;
                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.current_color_header) != null) {
                                missingId = R.id.current_color_hero;
                                LinearLayout currentColorHero = (LinearLayout) ViewBindings.findChildViewById(view, R.id.current_color_hero);
                                if (currentColorHero != null) {
                                    missingId = R.id.current_color_hex;
                                    TextView currentColorHex = (TextView) ViewBindings.findChildViewById(view, R.id.current_color_hex);
                                    if (currentColorHex != null) {
                                        missingId = R.id.current_color_name;
                                        TextView currentColorName = (TextView) ViewBindings.findChildViewById(view, R.id.current_color_name);
                                        if (currentColorName != null) {
                                            missingId = R.id.current_color_strip;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.current_color_strip) != null) {
                                                missingId = R.id.custom_color_grid;
                                                GridLayout customColorGrid = (GridLayout) ViewBindings.findChildViewById(view, R.id.custom_color_grid);
                                                if (customColorGrid != null) {
                                                    missingId = R.id.custom_color_header;
                                                    if ((DnaSettingDescView) ViewBindings.findChildViewById(view, R.id.custom_color_header)
                                                            != null) {
                                                        missingId = R.id.group_host;
                                                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                                                            missingId = R.id.modern_color_grid;
                                                            GridLayout modernColorGrid = (GridLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.modern_color_grid);
                                                            if (modernColorGrid != null) {
                                                                missingId = R.id.modern_color_header;
                                                                if ((DnaSettingDescView) ViewBindings.findChildViewById(view,
                                                                        R.id.modern_color_header) != null) {
                                                                    missingId = R.id.recent_color_grid;
                                                                    GridLayout recentColorGrid = (GridLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.recent_color_grid);
                                                                    if (recentColorGrid != null) {
                                                                        missingId = R.id.recent_color_label;
                                                                        TextView recentColorLabel = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.recent_color_label);
                                                                        if (recentColorLabel != null) {
                                                                            missingId = R.id.theme_color_scroll;
                                                                            if ((DnaDampedNestContainer) ViewBindings.findChildViewById(view,
                                                                                    R.id.theme_color_scroll) != null) {
                                                                                missingId = R.id.wallpaper_color_grid;
                                                                                GridLayout wallpaperColorGrid = (GridLayout) ViewBindings.findChildViewById(view,
                                                                                        R.id.wallpaper_color_grid);
                                                                                if (wallpaperColorGrid != null) {
                                                                                    missingId = R.id.wallpaper_color_header;
                                                                                    if ((DnaSettingDescView) ViewBindings.findChildViewById(view,
                                                                                            R.id.wallpaper_color_header) != null) {
                                                                                        return new ThemeColorBinding((CollapsingHeaderLayout) view,
                                                                                                classicColorGrid, currentColorFace, currentColorHero,
                                                                                                currentColorHex, currentColorName, customColorGrid,
                                                                                                modernColorGrid, recentColorGrid, recentColorLabel,
                                                                                                wallpaperColorGrid);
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
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return result;
            }
        }
    }

    @Override
    public void refreshColors() {
        switch (kind) {
            case 1: {
                ThemeColorController themeController = (ThemeColorController) controller;
                if (themeController != null) {
                    themeController.refresh();
                }
                refreshHeader();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSettingsUpdated(Set changedKeys) {
        switch (kind) {
            case 1: {
                getThemeSettings();
                boolean recentChanged = changedKeys.contains("theme_color_custom_recent");
                if (recentChanged) {
                    ThemeColorController themeController = (ThemeColorController) controller;
                    if (themeController != null) {
                        themeController.refresh();
                    }
                }

                if (recentChanged
                        || changedKeys.contains("theme_color")
                        || changedKeys.contains("theme_color_source")) {
                    refreshHeader();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Builds one grid cell: a vertical box with a 58 dp swatch and, when a name is given, a bold
     * label of at most two lines. The click listener carries the colour, the manual flag and the
     * source tag given here.
     */
    public void addSwatch(
            final GridLayout grid,
            final int color,
            CharSequence name,
            final boolean markManual,
            final String source
    ) {
        LinearLayout swatchItem = new LinearLayout(getContext2());
        swatchItem.setGravity(Gravity.CENTER);
        swatchItem.setOrientation(LinearLayout.VERTICAL);
        swatchItem.setPadding(
                AppUtils5.dipToPx(2f),
                AppUtils5.dipToPx(6f),
                AppUtils5.dipToPx(2f),
                AppUtils5.dipToPx(6f)
        );

        ColorSwatchView swatchView = new ColorSwatchView(getContext2(), color, false);
        swatchItem.addView(
                swatchView,
                new LinearLayout.LayoutParams(
                        AppUtils5.dipToPx(58f),
                        AppUtils5.dipToPx(58f)
                )
        );

        if (!TextUtils.isEmpty(name)) {
            TextView label = new TextView(getContext2());
            label.setText(name);
            label.setTextColor(getContext2().getColor(R.color.panel_subtitle_color));
            label.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getContext2().getResources().getDimension(R.dimen.theme_color_swatch_label_text_size)
            );
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(2);
            label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            LinearLayout.LayoutParams labelParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            labelParams.topMargin = AppUtils5.dipToPx(3f);
            swatchItem.addView(label, labelParams);
        }

        // Wallpaper swatches are passed an empty name, so their accessibility description is the
        // hex text of their colour.
        CharSequence description = TextUtils.isEmpty(name)
                ? AccentColorPicker.formatHexColor(color)
                : name;
        swatchItem.setContentDescription(description);
        swatchItem.setOnClickListener(
                new SwatchClickListener(this, color, markManual, source)
        );

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // A width of 0 with a column weight of 1 makes every cell in a row share the grid width
        // equally.
        params.width = 0;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        params.setGravity(Gravity.FILL_HORIZONTAL);
        grid.addView(swatchItem, params);
    }

    /**
     * Normalizes the colour and sets its source to "manual" or "wallpaper" from the flag. The
     * stored setting is rewritten and announced only when something differs.
     */
    public void applyThemeColor(int color, String source, boolean manual) {
        LauncherPrefs settings;
        int normalizedColor;

        normalizedColor = ColorTools.normalizeColor(color);
        settings = getThemeSettings();
        String targetSource;
        if (manual) {
            targetSource = "manual";
        } else {
            targetSource = "wallpaper";
        }
        // TextUtils.equals treats a null stored source as unequal to either target, so a missing
        // source never counts as the same.
        boolean isSameSource = TextUtils.equals(settings.getThemeColorSource(), targetSource);
        // Nothing happens when a colour is already stored, it matches the normalized one and the
        // source is the same. There is no write, broadcast, log or header refresh. Picking the
        // stored manual colour again from a preset swatch returns here.
        if (settings.isThemeColorStored()
                && ColorUtils3.colorsMatch(LauncherPrefs.getThemeColor(), normalizedColor)
                && isSameSource) {
            return;
        }

        if (manual) {
            settings.setThemeColor(normalizedColor);
            settings.setThemeColorSource("manual");
        } else {
            settings.setThemeColor(normalizedColor);
            settings.setThemeColorSource("wallpaper");
        }
        // The colour's readers (ImageUtils.getThemeColor) ask LauncherPreferences whether one is stored.
        AppComponents.components.serviceContainer.get(LauncherPreferences.class).themeColorPresent = Boolean.TRUE;
        Context context = getContext2();
        if (context instanceof LauncherSettings) {
            ((LauncherSettings) context).updatePageColor(normalizedColor);
        }
        ArrayList<String> updatedKeys = new ArrayList<>(2);
        updatedKeys.add("theme_color");
        updatedKeys.add("theme_color_source");
        // Both keys go out together so listeners see the colour and its source change in one
        // update.
        applyChangedKeys(updatedKeys);

        // The applied theme's stored row follows the colour (as ThemeColorClickListener does);
        // nothing happens when the change touches no managed setting or no theme is applied.
        if (ThemeManager2.usesManagedSetting(updatedKeys)) {
            MySetupsPanel.notifyRefresh();
            String sessionId = WallpaperUtils.getAppliedThemeId();
            if (sessionId != null) {
                String mappedSource = ThemeColors.normalizeSource(targetSource);
                int sequence;
                // Count changes per applied theme so that only the latest one writes the row.
                synchronized (DelayedTaskScheduler.class) {
                    HashMap pendingCounts = DelayedTaskScheduler.cache;
                    Integer previous = (Integer) pendingCounts.get(sessionId);
                    // The first push for a session gets sequence 1 and each later push adds one:
                    // 1, 2, 3 and so on. The update is synchronized on DelayedTaskScheduler so two
                    // pushes never get the same number.
                    sequence = previous != null ? 1 + previous.intValue() : 1;
                    pendingCounts.put(sessionId, sequence);
                }
                // Posted to the shared background executor, as ThemeColorClickListener does: the
                // broadcast rewrites the applied theme's row, which is no work for the UI thread.
                ThreadUtils.postDelayedScheduled(new ThemeColorBroadcast(sequence, normalizedColor, sessionId, mappedSource), 0L);
            }
        }

        // The event is logged after the writes, with the launcher style and the swatch's source
        // tag.
        ViewHelper.logThemeEvent(
                "color_change",
                "theme_color_page",
                ViewHelper.themeStyleParam(settings.getLauncherStyle()),
                LauncherUtils5.makeParam(source, "picker")
        );
        // The selection marks and header label are redrawn from the newly stored values.
        refreshHeader();
    }

    /**
     * refreshHeader passes the wallpaper colour list here. When the list is empty it returns the
     * stored colour, or the normalized default if none is usable. Otherwise it returns the stored
     * colour when the source is manual or the stored colour matches an entry. Failing both, it
     * returns the first entry. With list [A, B] and a stored wallpaper colour C that matches
     * neither, it returns A.
     */
    public int resolveSelectedColor(List<Integer> presetColors) {
        int fallbackColor = ColorUtils3.getDefaultColor(getContext2());
        Integer safeStoredColor = null;
        Integer storedColor = null;
        boolean storedColorCheck = false;

        try {
            LauncherPrefs settings = getThemeSettings();
            boolean stored = settings.isThemeColorStored();
            boolean sourceStored = settings.isThemeColorSourceStored();
            String source = settings.themeColorSourceValue;
            // The source value is read once from CacheStore and memoized on the settings object.
            if (source == null) {
                source = (String) CacheStore.getInstance().peek("", "theme_color_source");
                settings.themeColorSourceValue = source;
            }
            if (!stored || !sourceStored) {
                storedColorCheck = false;
            } else {
                // The check becomes true only when the colour and its source are both stored and
                // the source is "manual".
                storedColorCheck = "manual".equals("manual".equals(source) ? "manual" : "wallpaper");
            }

            try {
                if (settings.isThemeColorStored()) {
                    int themeColor = LauncherPrefs.getThemeColor();
                    storedColor = themeColor;
                    if (!storedColorCheck) {
                        // A stored color equal to a preset counts as a manual choice.
                        try {
                            for (Integer presetColor : presetColors) {
                                if (presetColor != null && ColorUtils3.colorsMatch(presetColor, themeColor)) {
                                    storedColorCheck = true;
                                    break;
                                }
                            }
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // If reading the stored colour throws, no stored colour is used and the fallback
                // rules below apply.
                storedColor = null;
            }
        } catch (RuntimeException ignored) {
        }

        int normalizedFallback = ColorTools.normalizeColor(fallbackColor);

        if (storedColor != null && ColorResolver.isValidColor(storedColor)) {
            int storedValue = storedColor;
            // A stored colour that is fully transparent or equal to 0 is swapped for the default
            // colour.
            safeStoredColor = Color.alpha(storedValue) != 0 && storedValue != 0
                    ? ColorTools.normalizeColor(storedValue)
                    : ColorTools.normalizeColor(normalizedFallback);
        }

        // Only the first entry is checked for validity. An invalid first entry skips straight to
        // the stored or default colour.
        if (!presetColors.isEmpty()) {
            Integer presetColor = presetColors.get(0);
            if (presetColor != null && ColorResolver.isValidColor(presetColor)) {
                if (storedColorCheck && safeStoredColor != null) {
                    return safeStoredColor;
                }
                return ColorTools.normalizeColor(presetColor);
            }
        }

        if (safeStoredColor != null) {
            normalizedFallback = safeStoredColor;
        }
        return normalizedFallback;
    }

    /**
     * Both preset grids are emptied first, so repeat calls after a configuration change do not add
     * duplicate swatches.
     */
    public void populatePresets() {
        ((ThemeColorBinding) binding).classicColorGrid.removeAllViews();
        ((ThemeColorBinding) binding).modernColorGrid.removeAllViews();

        // Lazily load the localized preset names
        if ((CharSequence[]) names == null) {
            names = getContext2().getResources().getTextArray(R.array.popular_theme_color_names);
        }

        CharSequence[] presetNames = (CharSequence[]) names;
        // Colours without a name are not shown. With 20 preset colours and 18 names, 18 swatches
        // are added.
        int count = Math.min(((List) colors).size(), presetNames.length);

        // The first eight presets go into the classic grid, the rest into the modern one
        for (int index = 0; index < count; index++) {
            ViewBinding pageBinding = binding;
            // Every preset swatch is marked manual with the source "preset".
            addSwatch(
                    index < 8 ? ((ThemeColorBinding) pageBinding).classicColorGrid : ((ThemeColorBinding) pageBinding).modernColorGrid,
                    (Integer) ((List) colors).get(index),
                    presetNames[index],
                    true,
                    "preset"
            );
        }
    }

    /**
     * Null entries in the wallpaper list are skipped and not counted toward the padding below.
     */
    public void populateWallpaperColors() {
        ((ThemeColorBinding) binding).wallpaperColorGrid.removeAllViews();
        int wallpaperCount = 0;

        for (Integer wallpaperColor : (List<Integer>) items) {
            if (wallpaperColor != null) {
                addSwatch(
                        ((ThemeColorBinding) binding).wallpaperColorGrid,
                        wallpaperColor,
                        "",
                        false,
                        "wallpaper"
                );
                wallpaperCount++;
            }
        }

        // Pad the last row with invisible cells so the swatches keep their width
        GridLayout wallpaperGrid = ((ThemeColorBinding) binding).wallpaperColorGrid;
        int totalColumns = wallpaperGrid.getColumnCount();
        // A column count of 0 or less would make the modulo divide by zero, so it counts as no
        // remainder.
        int remainder = totalColumns > 0 ? (wallpaperCount % totalColumns) : 0;
        if (remainder != 0) {
            // With 4 columns and 6 swatches the remainder is 2, so spacers fill columns 2 and 3.
            // With 8 swatches the remainder is 0 and nothing is added.
            for (int index = remainder; index < totalColumns; index++) {
                View spacer = new View(getContext2());
                // Invisible views still take their share of the row, and they are kept out of
                // accessibility so screen readers skip them.
                spacer.setVisibility(View.INVISIBLE);
                spacer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                params.setGravity(Gravity.FILL_HORIZONTAL);
                wallpaperGrid.addView(spacer, params);
            }
        }
    }

    /**
     * The settings activity's page colour is updated even while paused. The swatch marks and label
     * change only while the page is active and has a binding.
     */
    public void onColorPicked(int color, String source) {
        Context context = getContext2();
        if (context instanceof LauncherSettings) {
            ((LauncherSettings) context).updatePageColor(color);
        }

        if (!paused) {
            ViewBinding pageBinding = binding;
            if (pageBinding != null) {
                markSwatchesChecked(((ThemeColorBinding) pageBinding).rootLayout, color);
                updateColorLabel(color, source);
            }
        }
    }

    /**
     * Works only on an IconPackBinding. The titles use the title colour, while the package,
     * status, empty and hint texts use the subtitle colour. The search box outline takes the
     * current accent colour as a single-state list.
     */
    public void applyTextColors() {
        ColorStateList title = getContext2().getResources()
                .getColorStateList(R.color.panel_title_color, null);
        ColorStateList subtitle = getContext2().getResources()
                .getColorStateList(R.color.panel_subtitle_color, null);

        ((IconPackBinding) binding).titleView.setTextColor(title);
        ((IconPackBinding) binding).packageName.setTextColor(subtitle);
        ((IconPackBinding) binding).statusText.setTextColor(subtitle);
        ((IconPackBinding) binding).emptyState.setTextColor(subtitle);

        ((IconPackBinding) binding).searchInput.setTextColor(title);
        ((IconPackBinding) binding).searchInput.setHintTextColor(subtitle);

        ((IconPackBinding) binding).searchInputLayout.setDefaultHintTextColor(subtitle);
        ((IconPackBinding) binding).searchInputLayout.setHintTextColor(subtitle);
        ((IconPackBinding) binding).searchInputLayout.setStartIconTintList(subtitle);
        ((IconPackBinding) binding).searchInputLayout.setBoxStrokeColorStateList(ColorStateList.valueOf(ColorUtils3.getAccentColor(getContext2())));
    }

    public void refreshHeader() {
        if (!paused && binding != null) {
            // The wallpaper colour list is what resolveSelectedColor checks against, not the
            // presets.
            int selectedColor = resolveSelectedColor((List<Integer>) items);
            markSwatchesChecked(((ThemeColorBinding) binding).rootLayout, selectedColor);
            updateColorLabel(selectedColor, getThemeSettings().getThemeColorSource());
            // The chrome and view-tree passes run on the whole root layout after the selection and
            // label are set.
            LauncherUtils5.applyDefaultChrome(((ThemeColorBinding) binding).rootLayout);
            LauncherUtils2.recycleViewTree(((ThemeColorBinding) binding).rootLayout, false);
        }
    }

    /**
     * Finds the first preset matching selectedColor, or -1 if none matches, then picks a display
     * name. A preset match gives its name, a legacy colour match gives the manual text, a
     * wallpaper source gives the wallpaper text, and anything else gives the custom text.
     */
    public void updateColorLabel(int selectedColor, String source) {
        int presetPosition = 0;
        while (true) {
            if (presetPosition >= ((List) colors).size()) {
                presetPosition = -1;
                break;
            }
            if (ColorUtils3.colorsMatch((Integer) ((List) colors).get(presetPosition), selectedColor)) {
                break;
            }
            presetPosition++;
        }

        // The names cache may have been cleared by onConfigChanged, so it is reloaded here if
        // needed.
        if ((CharSequence[]) names == null) {
            names = getContext2().getResources().getTextArray(R.array.popular_theme_color_names);
        }
        CharSequence[] presetNames = (CharSequence[]) names;

        CharSequence displayName;
        if (presetPosition >= 0 && presetPosition < presetNames.length) {
            // Lazily load the English preset names to show next to the localized one
            if ((CharSequence[]) altNames == null) {
                Configuration englishConfig = new Configuration(getContext2().getResources().getConfiguration());
                englishConfig.setLocale(Locale.ENGLISH);
                altNames = getContext2().createConfigurationContext(englishConfig)
                        .getResources()
                        .getTextArray(R.array.popular_theme_color_names);
            }

            CharSequence[] englishNames = (CharSequence[]) altNames;
            CharSequence englishName;
            if (presetPosition < englishNames.length) {
                englishName = englishNames[presetPosition];
            } else {
                // If the English array is shorter than the localized one, the localized name
                // stands in and no suffix is added.
                englishName = presetNames[presetPosition];
            }

            displayName = presetNames[presetPosition];
            // With a localized name "X" and English "Y" the label reads "X · Y". In an English
            // locale the two match and only one name is shown.
            if (!TextUtils.equals(displayName, englishName)) {
                displayName = displayName + " \u00b7 " + englishName;
            }
        } else if (ColorResolver.readLegacyIndex(getContext2(), selectedColor, "legacy_theme_colors") >= 0) {
            displayName = getContext2().getText(R.string.theme_color_manual);
        } else if (TextUtils.equals(source, "wallpaper")) {
            displayName = getContext2().getText(R.string.theme_color_from_wallpaper);
        } else {
            displayName = getContext2().getText(R.string.theme_color_custom);
        }

        // The hex text and the face show the value from getAccentColor, not selectedColor.
        int resolvedUiColor = ColorUtils3.getAccentColor(getContext2());

        ((ThemeColorBinding) binding).currentColorName.setText(displayName);
        ((ThemeColorBinding) binding).currentColorHex.setText(AccentColorPicker.formatHexColor(resolvedUiColor));
        ((ThemeColorBinding) binding).currentColorFace.setBackgroundColor(resolvedUiColor);
    }

    /**
     * Does nothing until setupViews has built both the pack and the adapter, which happens only
     * when an icon pack is selected.
     */
    public void reloadIconPackResources() {
        if ((IconPack) colors != null && (IconPackResourceAdapter) items != null) {
            int requestId = ++requestCount;
            // A null search text counts as the empty query, and other text is trimmed before it is
            // sent.
            String query = ((IconPackBinding) binding).searchInput.getText() == null
                    ? ""
                    : ((IconPackBinding) binding).searchInput.getText().toString().trim();

            ((IconPackBinding) binding).statusText.setText(R.string.loading_icon_pack_resources);
            ((IconPackBinding) binding).emptyState.setVisibility(View.GONE);

            // The task gets the new request number, so any earlier reload holds an older one.
            ThreadUtils.executeParallel(
                    new ReloadTask(this, query, requestId, 18, false)
            );
        }
    }

    @Override
    public final int getLayoutId() {
        switch (kind) {
            case 0:
                return R.string.icon_pack_resources_title;
            default:
                return R.string.theme_color;
        }
    }
}
