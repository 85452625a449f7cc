/*
 * Settings page for choosing the launcher icon shape. It shows a presets/custom tab pair over an
 * IconShapeDisplayView selector, a grid/list toggle, and a preview card with four app icons drawn
 * in the chosen shape. setupViews wires the binding, reads IconPackManager and starts a background
 * load. Selections arrive through the ShapeSelectedListener callbacks, which write the settings,
 * report the changed keys and call showIconShape. showIconShape either reshapes the cached preview
 * drawables in place or starts an IconPreviewTask whose result is taken in by updatePreviewIcons.
 * Two volatile generation counters and the detached flag let late background results be dropped
 * once a newer request or detachFrom has replaced them.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class IconShapePickerFragment extends BaseSettingsPage implements ShapeSelectedListener {
    /**
     * Group card colour cached by applyThemeColors. styleTab fills unselected tabs with it, and
     * the view toggle's background uses it too.
     */
    public int groupBgColor;
    /**
     * Text colour of the selected tab: the contrast colour computed from the accent.
     */
    public int selectedTabTextColor;
    /**
     * Accent colour; styleTab fills the selected tab with it, and it tints the toggle icon.
     */
    public int accentColor;
    /**
     * Text colour of unselected tabs, taken from panel_subtitle_color.
     */
    public int tabTextColor;
    /**
     * Set by detachFrom and cleared by setupViews. Callbacks that may arrive late return early
     * while it is true. It is volatile because background work reads it.
     */
    public volatile boolean detached;
    /**
     * True when presets are shown as a grid. It is seeded from presetGridMode and turned into
     * selector view mode 1 by updateViewModeToggle.
     */
    public boolean gridMode;
    /**
     * The shape most recently passed to showIconShape. updatePreviewIcons compares it with the
     * shape a build was started for.
     */
    public String currentShape;
    public IconPackManager shapeSettings;
    /**
     * The four preview ImageViews, refilled by setupViews in card order.
     */
    public final ArrayList previewViews = new ArrayList();
    /**
     * Apps whose icons feed the preview. showIconShape copies this list before handing it to a
     * background task.
     */
    public final ArrayList previewApps = new ArrayList();
    /**
     * Drawables currently shown, index-aligned with previewViews. They are reshaped in place when
     * only the shape changes.
     */
    public final ArrayList previewDrawables = new ArrayList();

    /**
     * Bumped for each icon-list load and by detachFrom. isCurrentRequest rejects any result tagged
     * with an older value.
     */
    public volatile int loadGeneration = 0;
    /**
     * Bumped for each preview build and by detachFrom. updatePreviewIcons ignores results that
     * carry an older value.
     */
    public volatile int previewGeneration = 0;

    @Override // unnamed.BaseSettingsPage
    public final int getLayoutId() {
        return R.string.icon_shape2;
    }

    @Override // unnamed.BaseSettingsPage
    public final void onConfigChanged(Configuration configuration) {
        // A configuration change can arrive after detachFrom; the binding is left alone then.
        if (this.detached) {
            return;
        }
        // Colours are read again, and the previews are rebuilt with the flag true, so icons drawn
        // with theme colours are regenerated rather than only reshaped.
        applyThemeColors();
        showIconShape(this.shapeSettings.getIconShape(true), true);
    }

    @Override // unnamed.BaseSettingsPage
    public final void setupViews() {
        // Re-attaching clears the flag that detachFrom set, so callbacks are accepted again.
        this.detached = false;
        this.shapeSettings = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        // This must run before the styleTab calls made through selectTab, because those read the
        // colours cached here.
        applyThemeColors();
        // Cleared first, so running setupViews a second time does not leave eight entries.
        this.previewViews.clear();
        this.previewViews.add(((IconShapePickerBinding) this.binding).previewIcon1);
        this.previewViews.add(((IconShapePickerBinding) this.binding).previewIcon2);
        this.previewViews.add(((IconShapePickerBinding) this.binding).previewIcon3);
        this.previewViews.add(((IconShapePickerBinding) this.binding).previewIcon4);
        // Shows the label of the current shape. While previewApps is empty, this only hides all
        // four preview slots through updatePreviewIcons.
        showIconShape(this.shapeSettings.getIconShape(true), true);
        // The background load gets a new generation; a result tagged with an older value fails
        // isCurrentRequest.
        int i = ++this.loadGeneration;
        LauncherDatabase.runOnBackground(new DialogBuilderHolder(this, i, 15));
        ((IconShapePickerBinding) this.binding).shapeSelector.setSolidShapePreviews(true);
        ((IconShapePickerBinding) this.binding).shapeSelector.setGridHorizontalInset(getContext2().getResources().getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin) * 2);
        // The stored preference sets the starting preset layout, and updateViewModeToggle applies
        // it to both the selector and the toggle icon.
        this.gridMode = (Boolean) this.shapeSettings.presetGridMode.getValue();
        updateViewModeToggle();
        ((IconShapePickerBinding) this.binding).viewToggle.setOnClickListener(new ShapePageClickListener(this, 0));
        ((IconShapePickerBinding) this.binding).shapeSelector.setSectionTitleViewFactory(new SectionTitleFactory(this));
        IconShapeDisplayView iconShapeDisplayView = ((IconShapePickerBinding) this.binding).shapeSelector;
        ArrayList customShapes = this.shapeSettings.getCustomIconShapes();
        iconShapeDisplayView.setCustomShapes(this.shapeSettings.getSelectedCustomIconShapeId(), customShapes);
        ((IconShapePickerBinding) this.binding).shapeSelector.setIconShape(this.shapeSettings.getIconShape(true));
        ((IconShapePickerBinding) this.binding).shapeSelector.setIconShapeSelectedListener(this);
        ((IconShapePickerBinding) this.binding).tabPresets.setOnClickListener(new ShapePageClickListener(this, 1));
        ((IconShapePickerBinding) this.binding).tabCustom.setOnClickListener(new ShapePageClickListener(this, 2));
        // Opens the custom tab (1) when the stored shape is "custom", otherwise the presets tab
        // (0).
        selectTab(TextUtils.equals(this.shapeSettings.getIconShape(true), "custom") ? 1 : 0);
    }

    @Override // unnamed.BaseSettingsPage
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent. The root is cast to ConstraintLayout and used as the
        // binding's container.
        View viewInflate = layoutInflater.inflate(R.layout.icon_shape_selector_layout, null, false);
        // i always holds the ID of the view being looked up, so the failure message below names
        // the first view that was not found.
        int i = R.id.group_host;
        LinearLayoutCompat groupHost = (LinearLayoutCompat) ViewBindings.findChildViewById(viewInflate, R.id.group_host);
        if (groupHost != null) {
            i = R.id.icon_shape_fixed_region;
            // Only checked for presence: icon_shape_fixed_region and icon_shape_preview_icons are
            // not stored in the binding.
            if (((LinearLayoutCompat) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_fixed_region)) != null) {
                i = R.id.icon_shape_preview_card;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_card);
                if (linearLayout != null) {
                    i = R.id.icon_shape_preview_current_label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_current_label);
                    if (textView != null) {
                        i = R.id.icon_shape_preview_current_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_current_name);
                        if (textView2 != null) {
                            i = R.id.icon_shape_preview_icon_1;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_icon_1);
                            if (imageView != null) {
                                i = R.id.icon_shape_preview_icon_2;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_icon_2);
                                if (imageView2 != null) {
                                    i = R.id.icon_shape_preview_icon_3;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_icon_3);
                                    if (imageView3 != null) {
                                        i = R.id.icon_shape_preview_icon_4;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_icon_4);
                                        if (imageView4 != null) {
                                            i = R.id.icon_shape_preview_icons;
                                            if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_preview_icons)) != null) {
                                                // The root is passed as both the first and the tenth
                                                // constructor argument.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                                IconShapeDisplayView iconShapeDisplayView = (IconShapeDisplayView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_selector);
                                                if (iconShapeDisplayView != null) {
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_tab_custom);
                                                    if (textView3 != null) {
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_tab_presets);
                                                        if (textView4 != null) {
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_tabs);
                                                            if (linearLayout2 != null) {
                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.icon_shape_view_toggle);
                                                                if (imageView5 != null) {
                                                                    DnaScrollView dnaScrollView = (DnaScrollView) ViewBindings.findChildViewById(viewInflate, R.id.scroll_view);
                                                                    if (dnaScrollView != null) {
                                                                        return new IconShapePickerBinding(constraintLayout, groupHost, linearLayout, textView, textView2, imageView, imageView2, imageView3, imageView4, constraintLayout, iconShapeDisplayView, textView3, textView4, linearLayout2, imageView5, dnaScrollView);
                                                                    }
                                                                    i = R.id.scroll_view;
                                                                } else {
                                                                    i = R.id.icon_shape_view_toggle;
                                                                }
                                                            } else {
                                                                i = R.id.icon_shape_tabs;
                                                            }
                                                        } else {
                                                            i = R.id.icon_shape_tab_presets;
                                                        }
                                                    } else {
                                                        i = R.id.icon_shape_tab_custom;
                                                    }
                                                } else {
                                                    i = R.id.icon_shape_selector;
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
        // Reached only when a lookup returned null. The resource name of that ID goes to
        // ErrorReporter5.fail, and null is returned.
        ErrorReporter5.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // unnamed.BaseSettingsPage
    public final void onSettingsUpdated(Set set) {
        // Settings can change while the page is detached; nothing is updated then.
        if (this.detached) {
            return;
        }
        // z covers the shape keys: the stored shape, the custom-shape JSON or the selected custom
        // id. Any of these means the selector must be refreshed.
        boolean zContains = set.contains(this.shapeSettings.iconShape.key);
        boolean z = zContains || set.contains(this.shapeSettings.customIconShapesJson.key) || set.contains(this.shapeSettings.selectedCustomIconShapeId.key);
        LauncherPrefs launcherPrefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
        // z2 covers how icons look: the themed-icon setting or the applied icon pack, and failing
        // those the theme colour keys. These force the preview icons to be rebuilt.
        boolean z2 = set.contains(this.shapeSettings.themedIcon.key) || set.contains(this.shapeSettings.appliedIconPackPkg.key);
        if (!z2) {
            launcherPrefs.getClass();
            z2 = set.contains("theme_color") || set.contains("theme_color_source");
        }
        // A set that holds none of the watched keys leaves the page untouched.
        if (!z && !z2) {
            return;
        }
        if (z) {
            IconShapeDisplayView iconShapeDisplayView = ((IconShapePickerBinding) this.binding).shapeSelector;
            ArrayList customShapes = this.shapeSettings.getCustomIconShapes();
            iconShapeDisplayView.setCustomShapes(this.shapeSettings.getSelectedCustomIconShapeId(), customShapes);
            ((IconShapePickerBinding) this.binding).shapeSelector.setIconShape(this.shapeSettings.getIconShape(true));
        }
        // z2 becomes the rebuild flag. A shape-only change with cached drawables reshapes them in
        // place, while an appearance change reloads the icons.
        showIconShape(this.shapeSettings.getIconShape(true), z2);
    }

    @Override // unnamed.ShapeSelectedListener
    public final void onCustomShapeAdded(ShapeSpec shapeSpec) {
        // The current selection and shape are captured before the list changes, so the selector
        // keeps them after it receives the longer list.
        String strJ = this.shapeSettings.getSelectedCustomIconShapeId();
        String strI = this.shapeSettings.getIconShape(true);
        // The stored list is copied rather than changed directly, and the new spec is appended at
        // the end.
        ArrayList arrayList = new ArrayList(this.shapeSettings.getCustomIconShapes());
        arrayList.add(shapeSpec);
        // The whole list is saved as JSON before the selector is updated. The key is reported once
        // the UI matches.
        this.shapeSettings.customIconShapesJson.setValue(ShapeSpec.listToJson(arrayList));
        ((IconShapePickerBinding) this.binding).shapeSelector.setCustomShapes(strJ, arrayList);
        ((IconShapePickerBinding) this.binding).shapeSelector.setIconShape(strI);
        // Switches to the custom tab so the newly added shape is in view.
        selectTab(1);
        reportKeyChange(this.shapeSettings.customIconShapesJson.key);
    }

    @Override // unnamed.ShapeSelectedListener
    public final void onPresetSelected(String str) {
        this.shapeSettings.iconShape.setValue(str);
        reportKeyChange(this.shapeSettings.iconShape.key);
        // The flag is false, so the cached preview drawables only get a new mask; fresh icons are
        // loaded only when no drawables are cached yet.
        showIconShape(str, false);
    }

    @Override // unnamed.BaseSettingsPage
    public final void detachFrom() {
        // Both generations are bumped so that any load or preview build still running is discarded
        // when it returns. The cached drawables are released.
        this.detached = true;
        this.loadGeneration++;
        this.previewGeneration++;
        this.previewDrawables.clear();
        // The superclass runs last, after the flag is set, so late callbacks already see detached.
        super.detachFrom();
    }

    public final void applyThemeColors() {
        // Every colour is read first, and then four of them are cached in the fields that styleTab
        // uses afterwards.
        int backgroundColor = LauncherUtils5.getBackgroundColor(getContext2());
        int iG = ColorUtils3.getAccentColor(getContext2());
        int color = getContext2().getColor(R.color.setting_group_bg);
        int color2 = getContext2().getColor(R.color.setting_bg);
        int color3 = getContext2().getColor(R.color.panel_title_color);
        int color4 = getContext2().getColor(R.color.panel_subtitle_color);
        int color5 = getContext2().getColor(R.color.settings_themes_divider);
        int color6 = getContext2().getColor(R.color.delete_color);
        // Contrast colour for the accent. It is used for the selected tab's text and also passed
        // into the selector palette.
        int iM = ColorUtils3.getContrastColor(iG);
        this.accentColor = iG;
        this.groupBgColor = color;
        this.selectedTabTextColor = iM;
        this.tabTextColor = color4;
        ((IconShapePickerBinding) this.binding).container.setBackgroundColor(backgroundColor);
        ((IconShapePickerBinding) this.binding).scrollView.setBackgroundColor(backgroundColor);
        ((IconShapePickerBinding) this.binding).groupHost.setBackgroundColor(backgroundColor);
        ((IconShapePickerBinding) this.binding).tabs.setBackgroundColor(backgroundColor);
        ImageView imageView = ((IconShapePickerBinding) this.binding).viewToggle;
        // Rounded background for the grid/list toggle, filled with the group colour and using the
        // group card radius.
        GradientDrawable gradientDrawableI = MathUtils.createGradientDrawable(0);
        gradientDrawableI.setColor(this.groupBgColor);
        gradientDrawableI.setCornerRadius(getContext2().getResources().getDimension(R.dimen.settings_main_group_card_radius));
        imageView.setBackground(gradientDrawableI);
        ((IconShapePickerBinding) this.binding).viewToggle.setImageTintList(ColorStateList.valueOf(iG));
        ((IconShapePickerBinding) this.binding).previewCard.setBackground(getContext2().getDrawable(R.drawable.bg_settings_group_card));
        ((IconShapePickerBinding) this.binding).previewCurrentLabel.setTextColor(color4);
        ((IconShapePickerBinding) this.binding).previewCurrentName.setTextColor(color3);
        ((IconShapePickerBinding) this.binding).shapeSelector.setColorPalette(new ColorPalette(0, color2, color2, color3, color4, iG, color5, iM, color6));
        TextView tabPresets = ((IconShapePickerBinding) this.binding).tabPresets;
        // Each tab is restyled with its current selected state, so a colour change does not reset
        // which tab is active.
        styleTab(tabPresets, true, tabPresets.isSelected());
        TextView tabCustom = ((IconShapePickerBinding) this.binding).tabCustom;
        styleTab(tabCustom, false, tabCustom.isSelected());
    }

    /**
     * z marks the presets (start) tab and z2 its selected state. A selected tab gets the accent
     * fill and contrast text in bold (style 1). Any other tab gets the group fill and subtitle
     * text in normal style (0).
     */
    public final void styleTab(TextView textView, boolean z, boolean z2) {
        textView.setTextColor(z2 ? this.selectedTabTextColor : this.tabTextColor);
        textView.setTypeface(Typeface.DEFAULT, z2 ? 1 : 0);
        // Shape 0 is GradientDrawable.RECTANGLE.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(z2 ? this.accentColor : this.groupBgColor);
        float dimension = getContext2().getResources().getDimension(R.dimen.settings_main_group_card_radius);
        View tabs = ((IconShapePickerBinding) this.binding).tabs;
        WeakHashMap viewMap = AnimationCompat.viewMap;
        // Only the outer corners are rounded. The radii run top-left, top-right, bottom-right,
        // bottom-left as x/y pairs. In left-to-right layout the presets tab (z true, direction not
        // 1) takes the first array and rounds its left corners, while the custom tab rounds its
        // right ones. Layout direction 1 (right-to-left) swaps them.
        gradientDrawable.setCornerRadii(z != (tabs.getLayoutDirection() == 1) ? new float[]{dimension, dimension, 0.0f, 0.0f, 0.0f, 0.0f, dimension, dimension} : new float[]{0.0f, 0.0f, dimension, dimension, dimension, dimension, 0.0f, 0.0f});
        textView.setBackground(gradientDrawable);
        // The selected state is stored on the view, so applyThemeColors can restyle the tab
        // without losing it.
        textView.setSelected(z2);
    }

    /**
     * Grid mode is selector view mode 1 and list mode is 0. The toggle shows the icon and
     * description of the mode a tap would switch to.
     */
    public final void updateViewModeToggle() {
        ((IconShapePickerBinding) this.binding).shapeSelector.setPresetViewMode(this.gridMode ? 1 : 0);
        int i = R.drawable.ic_list;
        if (!this.gridMode) {
            i = R.drawable.ic_grid_view;
        }
        ((IconShapePickerBinding) this.binding).viewToggle.setImageResource(i);
        ((IconShapePickerBinding) this.binding).viewToggle.setContentDescription(getContext2().getString(this.gridMode ? R.string.icon_shape_view_as_list : R.string.icon_shape_view_as_grid));
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity, and returns null when the chain
     * ends on a base context that is not an Activity.
     */
    public static Activity findActivity(Context context) {
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base context is itself would loop forever, so the walk stops there.
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Makes the given custom shape current. It stores the spec's id (an empty string when the id
     * is null), sets the shape to "custom", applies it, reports both keys together and reshapes
     * the preview.
     */
    @Override
    // unnamed.ShapeSelectedListener
    public final void applyCustomName(ShapeSpec shapeSpec) {
        this.shapeSettings.selectedCustomIconShapeId.setValue(shapeSpec.id != null ? shapeSpec.id : "");
        this.shapeSettings.iconShape.setValue("custom");
        this.shapeSettings.applyCurrentIconShape();
        applyChangedKeys(Arrays.asList(this.shapeSettings.selectedCustomIconShapeId.key, this.shapeSettings.iconShape.key));
        showIconShape("custom", false);
    }

    /**
     * Opens a rename dialog prefilled with the shape's current name. Nothing is shown without a
     * live Activity, because the dialog is attached to one.
     */
    @Override
    // unnamed.ShapeSelectedListener
    public final void showRenameDialog(ShapeSpec shapeSpec) {
        Activity activityFindActivity = findActivity(getContext2());
        if (activityFindActivity == null || activityFindActivity.isFinishing() || activityFindActivity.isDestroyed()) {
            return;
        }
        ActionDispatcher.showBlurDialog(activityFindActivity, createDialogConfig(), new SettingsCardBuilder(R.string.icon_shape_custom_rename_title, null, shapeSpec.name, R.string.icon_shape_custom_rename, false, new TaggedCallback(19, this, shapeSpec), null));
    }

    /**
     * Opens a confirmation dialog whose message includes the shape's name. TaggedRunnable carries
     * this page and the shape into the dialog.
     */
    @Override
    // unnamed.ShapeSelectedListener
    public final void showDeleteDialog(ShapeSpec shapeSpec) {
        Activity activityFindActivity = findActivity(getContext2());
        if (activityFindActivity == null || activityFindActivity.isFinishing() || activityFindActivity.isDestroyed()) {
            return;
        }
        NoticeViewConfig dialogConfig = createDialogConfig();
        Context context = getContext2();
        ActionDispatcher.showBlurDialog(activityFindActivity, dialogConfig, new SettingsCardBuilder(R.string.icon_shape_custom_delete_title, context.getString(R.string.icon_shape_custom_delete_message, shapeSpec.name), null, R.string.icon_shape_custom_delete, true, null, new TaggedRunnable(12, this, shapeSpec)));
    }

    /** The loaded custom shapes go into the selector with selection picked; title names the current shape. */
    public final void onShapesLoaded(String selection, String title, ArrayList shapes) {
        // This arrives after an asynchronous load and may come once the page is already detached.
        if (this.detached) {
            return;
        }
        ((IconShapePickerBinding) this.binding).shapeSelector.setCustomShapes(selection, shapes);
        ((IconShapePickerBinding) this.binding).previewCurrentName.setText(title);
    }

    /**
     * Example: setupViews raises loadGeneration to 3. If the page is set up again (4) before load
     * 3 returns, isCurrentRequest(3) is false and that result is dropped.
     */
    public final boolean isCurrentRequest(int i) {
        return !this.detached && i == this.loadGeneration;
    }

    /**
     * Tops the app list up to eight preview candidates, but only for the current generation. size
     * is how many more are needed, so a list of 3 apps gives 5. Both routes report back through
     * TaggedHolder2.dispatch, which was built with the generation and the original list.
     */
    public static void loadIconPreviews(IconShapePickerFragment iconShapePickerFragment, int i, List list, LauncherDatabase launcherDatabase) {
        if (iconShapePickerFragment.isCurrentRequest(i)) {
            int size = 8 - list.size();
            // Eight or more apps are already present, so they are deduplicated, trimmed and
            // delivered without any query.
            if (size <= 0) {
                iconShapePickerFragment.deliverIconList(i, list);
                return;
            }
            launcherDatabase.getClass();
            AppLabelRepository appLabelRepository = LauncherDatabase.getRepository(AppLabelRepository.class);
            HashSet hashSet = new HashSet();
            // Package names of the apps already in hand are collected, skipping null items and
            // empty names.
            if (!list.isEmpty()) {
                for (LauncherAppItem launcherAppItem : (List<LauncherAppItem>) list) {
                    if (launcherAppItem != null && !TextUtils.isEmpty(launcherAppItem.getPackageName())) {
                        hashSet.add(launcherAppItem.getPackageName());
                    }
                }
            }
            TaggedHolder2 taggedHolder2 = new TaggedHolder2(iconShapePickerFragment, i, list, 16);
            // With no known packages, all eight entries are requested from loadAt. Otherwise the
            // count still needed and the package list go to a BackgroundTask3.
            if (hashSet.isEmpty()) {
                appLabelRepository.loadAt(8, taggedHolder2::dispatch);
            } else {
                ListCallback callback = taggedHolder2::dispatch;
                AsyncDataStore.runOnMainThread(new BackgroundTask3(appLabelRepository, size, new ArrayList(hashSet), callback, 7));
            }
        }
    }

    /**
     * Joins two lists, keeping the first item for each package name, up to 8 items. Example: 6
     * items, then 4 more with one package repeated, gives 6 + 2 = 8, and the rest are ignored.
     */
    public static ArrayList mergeIconLists(List list, List list2) {
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        appendUniqueIcons(arrayList, hashSet, list);
        appendUniqueIcons(arrayList, hashSet, list2);
        return arrayList.size() > 8 ? new ArrayList(arrayList.subList(0, 8)) : arrayList;
    }

    /**
     * Merging with an empty list only deduplicates and caps the input. The result is posted to the
     * main thread with the generation, so it can be checked for staleness there.
     */
    public final void deliverIconList(int i, List list) {
        ArrayList arrayListMergeIconLists = mergeIconLists(list, Collections.EMPTY_LIST);
        ThreadUtils.runOnMain(new ReloadTask(this, i, arrayListMergeIconLists, 19));
    }

    /**
     * One HashSet is shared across both calls from mergeIconLists, so a package seen in the first
     * list is skipped in the second. HashSet.add returning false marks a duplicate.
     */
    public static void appendUniqueIcons(ArrayList arrayList, HashSet hashSet, List list) {
        // Nothing is added once the output already holds 8 items.
        if (list == null || list.isEmpty() || arrayList.size() >= 8) {
            return;
        }
        for (LauncherAppItem launcherAppItem : (List<LauncherAppItem>) list) {
            if (launcherAppItem != null && !TextUtils.isEmpty(launcherAppItem.getPackageName()) && hashSet.add(launcherAppItem.getPackageName())) {
                arrayList.add(launcherAppItem);
                if (arrayList.size() >= 8) {
                    return;
                }
            }
        }
    }

    /**
     * The same fixed dialog configuration is used for both the rename and delete dialogs.
     */
    public static NoticeViewConfig createDialogConfig() {
        return new NoticeViewConfig(4, null, true, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null);
    }

    /**
     * Updates the preview for shape str. z is the rebuild flag: false reshapes the cached
     * drawables in place when there are any. True, or an empty cache, loads fresh icons on a
     * serial background executor.
     */
    public final void showIconShape(String str, boolean z) {
        if (this.detached) {
            return;
        }
        // Recorded first, so a build that finishes later can tell whether the shape has changed
        // since it started.
        this.currentShape = str;
        TextView textView = ((IconShapePickerBinding) this.binding).previewCurrentName;
        String label;
        if (TextUtils.equals(str, "custom")) {
            ShapeModel shapeSpec = this.shapeSettings.getCustomIconShape();
            // Falls back to the default custom name when no custom shape is stored or its name is
            // empty.
            label = shapeSpec != null && !TextUtils.isEmpty(shapeSpec.name) ? shapeSpec.name : getContext2().getString(R.string.icon_shape_custom_default_name);
        } else {
            label = LauncherBackupUtils.getIconShapeLabel(getContext2(), str);
        }
        textView.setText(label);
        // Cheap path: same icons, new mask. There is no generation bump, so a build already in
        // flight still lands and is reshaped to currentShape on arrival.
        if (!z && !this.previewDrawables.isEmpty()) {
            for (Object drawable : this.previewDrawables) {
                if (drawable != null) {
                    ((ShapedIconDrawable) drawable).setShape(str, null);
                }
            }
            return;
        }
        // Until setupViews fills previewViews there is nowhere to draw.
        if (this.previewViews.isEmpty()) {
            return;
        }
        // Bumped before the task starts, so any older build is now stale.
        int i = this.previewGeneration + 1;
        this.previewGeneration = i;
        // A snapshot, so the background task never reads the live list.
        ArrayList arrayList = new ArrayList(this.previewApps);
        if (arrayList.isEmpty()) {
            // With no apps, every preview slot is hidden at once.
            updatePreviewIcons(i, str, Collections.EMPTY_LIST);
            return;
        }
        String strD = this.shapeSettings.getAppliedIconPackPkg(false);
        int iG = this.shapeSettings.getThemedIcon(false);
        AppsResult icePrefHelper;
        try {
            ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).getClass();
            // The theme colour is wrapped for the task; a RuntimeException while reading it falls
            // back to -1.
            icePrefHelper = new AppsResult(LauncherPrefs.getThemeColor());
        } catch (RuntimeException unused) {
            icePrefHelper = new AppsResult(-1);
        }
        // Runs on ThreadUtils' serial executor with the snapshot, the generation, the icon pack,
        // the themed-icon value, the colour and the shape.
        ThreadUtils.executeSerial(new IconPreviewTask(this, arrayList, i, strD, icePrefHelper, iG, str));
    }

    /**
     * Tab 0 is presets and tab 1 is custom. The grid/list toggle only applies to presets, so on
     * the custom tab it becomes INVISIBLE and keeps its space.
     */
    public final void selectTab(int i) {
        ((IconShapePickerBinding) this.binding).shapeSelector.setActiveTab(i);
        styleTab(((IconShapePickerBinding) this.binding).tabPresets, true, i == 0);
        styleTab(((IconShapePickerBinding) this.binding).tabCustom, false, i == 1);
        ((IconShapePickerBinding) this.binding).viewToggle.setVisibility(i != 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Installs a finished preview build if generation i is still current. When the shape changed
     * after the build began, or is "custom", each drawable is first reshaped to currentShape.
     */
    public final void updatePreviewIcons(int i, String str, List list) {
        if (this.detached || i != this.previewGeneration) {
            return;
        }
        String shape = this.currentShape;
        if (("custom".equals(shape) || !Objects.equals(str, shape)) && !list.isEmpty()) {
            for (Object drawable : list) {
                if (drawable != null) {
                    ((ShapedIconDrawable) drawable).setShape(shape, null);
                }
            }
        }
        // The new list replaces the cache that showIconShape reshapes in place.
        this.previewDrawables.clear();
        this.previewDrawables.addAll(list);
        // Slots beyond the end of the list get no drawable and become INVISIBLE. With 2 drawables,
        // slots 3 and 4 are hidden but keep their space.
        for (int i2 = 0; i2 < this.previewViews.size(); i2++) {
            ImageView imageView = (ImageView) this.previewViews.get(i2);
            Drawable drawable = i2 < list.size() ? (Drawable) list.get(i2) : null;
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(drawable != null ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
