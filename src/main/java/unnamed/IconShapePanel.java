/*
 * Settings page for choosing an icon shape, either from presets or from a user-kept list of custom
 * shapes stored as JSON in customIconShapesJson. setupViews loads IconPackManager, themes the
 * views, gives the shape view the current list, selection and shape, and opens the matching tab.
 * The shape view reports user actions back through this panel's listener methods. Those methods
 * write settings, apply the shape and announce the changed keys. Rename and delete first open a
 * blur dialog, and its confirm action reaches renameCustomShape or deleteCustomShape.
 * onSettingsUpdated refreshes the view when any of the three shape keys changes.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class IconShapePanel extends BaseSettingsPage implements EventListener2 {

    /**
     * The four tab colors are computed in applyThemeColors and read by styleTab. The selected fill
     * is the theme neutral color, the unselected fill is setting_group_bg, and text uses a
     * contrast color or the subtitle color.
     */
    public int selectedTabColor;
    public int tabColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    /**
     * Assigned in setupViews. Every other method that touches settings relies on it having run
     * first.
     */
    public IconPackManager settings;
    /**
     * The tab strip's height and bottom padding, captured in setupViews just before the insets
     * listener, which receives this panel, is installed.
     */
    public int panelHeight;
    public int panelPaddingBottom;

    /**
     * Builds a fresh config on each call, and both the rename and the delete dialog use it. The
     * scrim value 0x70000000 is black at alpha 0x70, that is 112 of 255.
     */
    public static NoticeViewConfig defaultDialogConfig() {
        return new NoticeViewConfig(
                4,
                null,
                true,
                280,
                370,
                48,
                Gravity.CENTER,
                0,
                24,
                30,
                24,
                22,
                0x70000000,                                 // semi-transparent black
                false,
                null
        );
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null when the chain
     * ends at a context that is not an activity.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the search stops there.
            if (base == context) break;
            context = base;
        }
        return (context instanceof Activity) ? (Activity) context : null;
    }

    @Override
    public final void onConfigChanged(Configuration newConfig) {
        // Re-resolves every color from resources so that values for the new configuration are
        // applied.
        applyThemeColors();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflates without a parent and looks up each required view in turn. id always holds the
        // view currently being searched for, so a failed lookup reports the first missing view.
        View rootView = inflater.inflate(R.layout.icon_shape_selector_layout, null, false);
        int id = R.id.group_host;
        LinearLayoutCompat groupHost = (LinearLayoutCompat) ThemeUtils2.findViewInChildren(rootView, R.id.group_host);
        if (groupHost != null) {
            // The root view is itself the ConstraintLayout and is passed to the binding twice.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.icon_shape_selector;
            IconShapeDisplayView iconShapeView = (IconShapeDisplayView) ThemeUtils2.findViewInChildren(rootView, R.id.icon_shape_selector);
            if (iconShapeView != null) {
                id = R.id.icon_shape_tab_custom;
                TextView customTab = (TextView) ThemeUtils2.findViewInChildren(rootView, R.id.icon_shape_tab_custom);
                if (customTab != null) {
                    id = R.id.icon_shape_tab_presets;
                    TextView presetsTab = (TextView) ThemeUtils2.findViewInChildren(rootView, R.id.icon_shape_tab_presets);
                    if (presetsTab != null) {
                        id = R.id.icon_shape_tabs;
                        LinearLayout iconShapeTabs = (LinearLayout) ThemeUtils2.findViewInChildren(rootView, R.id.icon_shape_tabs);
                        if (iconShapeTabs != null) {
                            id = R.id.scroll_view;
                            DnaScrollView scrollView = (DnaScrollView) ThemeUtils2.findViewInChildren(rootView, R.id.scroll_view);
                            if (scrollView != null) {
                                return new IconShapeSelectorBinding(rootLayout, groupHost, rootLayout, iconShapeView, customTab, presetsTab, iconShapeTabs, scrollView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if only scroll_view is absent, id
        // is R.id.scroll_view and its resource name is reported.
        ErrorReporter.raise("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onSettingsUpdated(Set keys) {
        // Only the three shape-related keys cause a refresh. As in setupViews, the custom list and
        // selected id go to the view before the current shape.
        if (keys.contains(settings.iconShape.key)
                || keys.contains(settings.customIconShapesJson.key)
                || keys.contains(settings.selectedCustomIconShapeId.key)) {
            List<ShapeModel> custom = settings.getCustomIconShapes();
            ((IconShapeSelectorBinding) binding).iconShapeView.setCustomShapes(settings.getSelectedCustomIconShapeId(), custom);
            ((IconShapeSelectorBinding) binding).iconShapeView.setIconShape(settings.getIconShape(true));
        }
    }

    public final void applyThemeColors() {
        // Resolves all colors from the current context, stores the tab colors, paints the
        // container backgrounds, gives the shape view a palette, then restyles both tabs.
        int background = AndroidCompatUtils.getTintedSurfaceColor(getContext2());
        int themeNeutralColor = ImageUtils.getThemeColor(getContext2());
        int selectedTabColor = getContext2().getColor(R.color.setting_group_bg);
        int unselectedTabColor = getContext2().getColor(R.color.setting_bg);
        int titleColor = getContext2().getColor(R.color.panel_title_color);
        int messageColor = getContext2().getColor(R.color.panel_subtitle_color);
        int dividerColor = getContext2().getColor(R.color.settings_themes_divider);
        int reset = getContext2().getColor(R.color.delete_color);

        // Text on the selected tab is a contrast color against the theme neutral color that fills
        // that tab.
        int selectedTextColor = ImageUtils.contrastColor(themeNeutralColor);
        this.selectedTabColor = themeNeutralColor;
        this.tabColor = selectedTabColor;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = messageColor;

        ((IconShapeSelectorBinding) binding).rootLayout.setBackgroundColor(background);
        ((IconShapeSelectorBinding) binding).scrollView.setBackgroundColor(background);
        ((IconShapeSelectorBinding) binding).groupHost.setBackgroundColor(background);
        ((IconShapeSelectorBinding) binding).shapeTabs.setBackgroundColor(background);
        ((IconShapeSelectorBinding) binding).iconShapeView.setColorPalette(new ColorPalette(
                0,
                unselectedTabColor,
                unselectedTabColor,
                titleColor,
                messageColor,
                themeNeutralColor,
                dividerColor,
                selectedTextColor,
                reset
        ));

        // Reading isSelected keeps whichever tab selectTab last marked, so recoloring never
        // changes the active tab.
        TextView presetsTab = ((IconShapeSelectorBinding) binding).presetsTab;
        styleTab(presetsTab, true, presetsTab.isSelected());
        TextView customTab = ((IconShapeSelectorBinding) binding).customTab;
        styleTab(customTab, false, customTab.isSelected());
    }

    /**
     * Index 0 is presets and 1 is custom. The shape view switches section and exactly one tab is
     * styled as selected.
     */
    public final void selectTab(int index) {
        ((IconShapeSelectorBinding) binding).iconShapeView.setActiveTab(index);
        styleTab(((IconShapeSelectorBinding) binding).presetsTab, true, index == 0);
        styleTab(((IconShapeSelectorBinding) binding).customTab, false, index == 1);
    }

    public final void styleTab(TextView tab, boolean isPresetsTab, boolean selected) {
        tab.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        tab.setTypeface(Typeface.DEFAULT, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

        // A new drawable is built on each call, so the two tabs never share one background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(selected ? selectedTabColor : tabColor);
        float radius = getContext2().getResources().getDimension(R.dimen.settings_main_group_card_radius);
        View tabs = ((IconShapeSelectorBinding) binding).shapeTabs;
        // The presets tab rounds its left corners in LTR, and the comparison flips this in RTL.
        // For the presets tab in RTL, true != true is false, so its right corners round instead.
        boolean roundLeftCorners =
                isPresetsTab != (tabs.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        // GradientDrawable takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        float[] radii = roundLeftCorners
                ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}  // top-left + bottom-left
                : new float[]{0, 0, radius, radius, radius, radius, 0, 0}; // top-right + bottom-right
        drawable.setCornerRadii(radii);
        tab.setBackground(drawable);
        tab.setSelected(selected);
    }

    @Override
    public final void onShow(ShapeModel shape) {
        // Opens the rename dialog prefilled with the shape's current name. MultiTaskAction carries
        // this panel and the shape through to the confirm step.
        Activity activity = findActivity(getContext2());
        // The dialog needs a live activity. If none is reachable, or it is finishing or destroyed,
        // the request is dropped without notice.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NoticeViewConfig config = defaultDialogConfig();
        ActionDispatcher.showBlurDialog(activity, config, new SettingsCardBuilder(
                R.string.icon_shape_custom_rename_title,
                null,
                shape.name,
                R.string.icon_shape_custom_rename,
                false,
                new MultiTaskAction(18, this, shape),
                null));
    }

    @Override
    public final void onHide(ShapeModel shape) {
        Activity activity = findActivity(getContext2());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NoticeViewConfig config = defaultDialogConfig();
        // The delete variant puts the shape name into the message text and passes a TaskDispatcher
        // in the last slot instead of a rename action.
        ActionDispatcher.showBlurDialog(activity, config, new SettingsCardBuilder(
                R.string.icon_shape_custom_delete_title,
                getContext2().getString(R.string.icon_shape_custom_delete_message, shape.name),
                null,
                R.string.icon_shape_custom_delete,
                true,
                null,
                new TaskDispatcher(8, this, shape)));
    }

    @Override
    public final void report(String value) {
        // Stores a preset shape value and announces only the iconShape key.
        settings.iconShape.setValue(value);
        reportKeyChange(settings.iconShape.key);
    }

    @Override
    public final void onFailure(ShapeModel shapeModel) {
        // A null id is stored as an empty string. The shape is then marked "custom" and applied
        // before both changed keys are reported.
        settings.selectedCustomIconShapeId.setValue(shapeModel.id != null ? shapeModel.id : "");
        settings.iconShape.setValue("custom");
        settings.applyCurrentIconShape();
        applyChangedKeys(Arrays.asList(settings.selectedCustomIconShapeId.key, settings.iconShape.key));
    }

    @Override
    public final void onDismiss(ShapeModel selectedCustomIconShape) {
        // Appends a newly created shape to a copy of the stored list and persists it as JSON. It
        // then selects and applies the shape, updates the view directly, switches to the custom
        // tab and reports all three keys.
        List<ShapeModel> updated = new ArrayList<>(settings.getCustomIconShapes());
        updated.add(selectedCustomIconShape);
        settings.customIconShapesJson.setValue(ShapeModel.listToJson(updated));
        settings.selectedCustomIconShapeId.setValue(selectedCustomIconShape.id != null ? selectedCustomIconShape.id : "");
        settings.iconShape.setValue("custom");
        settings.applyCurrentIconShape();
        ((IconShapeSelectorBinding) binding).iconShapeView.setCustomShapes(selectedCustomIconShape.id, updated);
        ((IconShapeSelectorBinding) binding).iconShapeView.setIconShape("custom");
        selectTab(1);
        applyChangedKeys(Arrays.asList(
                settings.customIconShapesJson.key,
                settings.selectedCustomIconShapeId.key,
                settings.iconShape.key));
    }

    /** The rename card's confirm (MultiTaskAction 18): the shape keeps its id and corners. */
    public final void renameCustomShape(ShapeModel shape, String name) {
        // Changes the list that getCustomIconShapes returns and writes it back. Every entry with a
        // matching id is replaced, and TextUtils.equals treats two null ids as equal.
        ArrayList<ShapeModel> updated = settings.getCustomIconShapes();
        for (int i = 0; i < updated.size(); i++) {
            ShapeModel s = updated.get(i);
            if (TextUtils.equals(s.id, shape.id)) {
                updated.set(i, new ShapeModel(s.id, name, s.topLeft, s.topRight, s.bottomRight, s.bottomLeft));
            }
        }
        saveCustomShapes(updated);
    }

    /** The delete card's confirm (TaskDispatcher 8); a deleted selection falls back as applyCurrentIconShape does. */
    public final void deleteCustomShape(ShapeModel shape) {
        ArrayList<ShapeModel> updated = settings.getCustomIconShapes();
        // Drops every entry whose id matches. If none matches, the list is saved unchanged.
        updated.removeIf(s -> TextUtils.equals(s.id, shape.id));
        saveCustomShapes(updated);
    }

    /**
     * Shared tail of rename and delete. It persists the list as JSON and re-applies the current
     * shape before reading the selected id back, so the view gets the id as applyCurrentIconShape
     * left it. Only the list key is reported.
     */
    public final void saveCustomShapes(List<ShapeModel> updated) {
        settings.customIconShapesJson.setValue(ShapeModel.listToJson(updated));
        settings.applyCurrentIconShape();
        ((IconShapeSelectorBinding) binding).iconShapeView.setCustomShapes(settings.getSelectedCustomIconShapeId(), updated);
        applyChangedKeys(Arrays.asList(settings.customIconShapesJson.key));
    }

    @Override
    public final int getLayoutId() {
        // The value returned is a string resource id.
        return R.string.icon_shape2;
    }

    @Override
    public final void setupViews() {
        // settings is read by the later steps here and by onSettingsUpdated, so it is loaded first.
        settings = AppComponents.components.serviceContainer.get(IconPackManager.class);
        applyThemeColors();
        ((IconShapeSelectorBinding) binding).iconShapeView.setSectionTitleViewFactory(new LauncherThemeFactory(this));
        List<ShapeModel> custom = settings.getCustomIconShapes();
        ((IconShapeSelectorBinding) binding).iconShapeView.setCustomShapes(settings.getSelectedCustomIconShapeId(), custom);
        ((IconShapeSelectorBinding) binding).iconShapeView.setIconShape(settings.getIconShape(true));
        ((IconShapeSelectorBinding) binding).iconShapeView.setIconShapeSelectedListener(this);
        ((IconShapeSelectorBinding) binding).presetsTab.setOnClickListener(v -> selectTab(0));
        ((IconShapeSelectorBinding) binding).customTab.setOnClickListener(v -> selectTab(1));

        int fixedHeight = ((IconShapeSelectorBinding) binding).shapeTabs.getLayoutParams().height; // 61dp unless a fixed height is set
        // A positive layout height is used as it is. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // not positive, so they fall back to 61dp converted to pixels.
        panelHeight = fixedHeight > 0 ? fixedHeight : LauncherUtils.dpToPxInt(61f);
        panelPaddingBottom = ((IconShapeSelectorBinding) binding).shapeTabs.getPaddingBottom();
        // The insets listener is attached before insets are requested, so the first dispatch
        // reaches it.
        ViewCompat.setOnApplyWindowInsetsListener(((IconShapeSelectorBinding) binding).rootLayout, new TaggedWrapper(23, this));
        View rootLayout = ((IconShapeSelectorBinding) binding).rootLayout;
        // A view that is not attached has no window to dispatch insets from, so the request goes
        // through InsetsAttachListener instead.
        if (rootLayout.isAttachedToWindow()) {
            androidx.core.view.ViewCompat.requestApplyInsets(rootLayout);
        } else {
            // defer until the view is attached
            rootLayout.addOnAttachStateChangeListener(new InsetsAttachListener(1));
        }
        // Opens on the custom tab when the stored shape is "custom", and on presets otherwise.
        selectTab(TextUtils.equals(settings.getIconShape(true), "custom") ? 1 : 0);
    }
}
