/*
 * Builds and rebuilds a page for picking an icon shape, either from preset shapes or from custom
 * shapes edited corner by corner. initialize creates the maps, lists, palette and corner store,
 * and buildLayout depends on them: it creates contentLayout, and until that happens rebuildContent
 * does nothing. Every setter stores its value and calls rebuildContent, which clears the three row
 * maps and rebuilds the page for the active tab. Tab 1 shows a live preview, four corner rows and
 * the saved custom shapes; any other tab shows the preset shapes in a basic and an advanced
 * section. The row maps let selectCurrentRow mark the chosen row, and runWithoutNotify runs tasks
 * with isRebuilding set.
 */
package com.lanravik.ui.wrap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionClickListener3;
import unnamed.RadioCheckedChangeListener;
import unnamed.ClickDispatcher;
import unnamed.ClickDispatcher2;
import unnamed.ClickDispatcher4;
import unnamed.ColorPalette;
import unnamed.ColorQuantizer;
import unnamed.EventListener2;
import unnamed.IconOptions;
import unnamed.IconShapeClickListener;
import unnamed.IconShapeRegistry;
import unnamed.IconShapeSelectTask;
import unnamed.LauncherCompatUtils;
import unnamed.LauncherUtils;
import unnamed.RadioChoiceViews;
import unnamed.SettingDescriptionHolder;
import unnamed.SectionTitleViewFactory;
import unnamed.SeekBarListener;
import unnamed.ShapeBaseView;
import unnamed.ShapeModel;
import unnamed.StrokePathDrawable;
import unnamed.StyleOptionClickListener;
import unnamed.TaskRunnable9;

public class IconShapeDisplayView extends ShapeBaseView {

    /**
     * Default dark colors that initialize passes to ColorPalette in this order; the last-but-one
     * slot repeats the background color.
     */
    public static final int COLOR_BACKGROUND = Color.rgb(17, 14, 28);
    public static final int COLOR_BACKGROUND_ALT = IconShapeDisplayView.COLOR_BACKGROUND;
    public static final int COLOR_CARD = Color.rgb(31, 29, 44);
    public static final int COLOR_CARD_BORDER = Color.rgb(44, 41, 62);
    public static final int COLOR_TEXT_PRIMARY = Color.rgb(238, 234, 255);
    public static final int COLOR_TEXT_SECONDARY = Color.rgb(202, 197, 255);
    public static final int COLOR_ACCENT = Color.rgb(199, 195, 255);
    public static final int COLOR_ACCENT_DIM = Color.argb(140, 104, 96, 156);
    public static final int COLOR_ERROR = Color.rgb(182, 30, 0);

    public EventListener2 iconShapeSelectedListener;
    /**
     * Holds a style and a ratio for each corner index (read through getCorner), which the corner
     * rows show and the custom preview draws.
     */
    public ColorQuantizer cornerStyleStore;
    public SectionTitleViewFactory sectionTitleViewFactory;
    /**
     * Maps a preset shape name to its row views; rebuildContent clears it, and it is refilled only
     * on the preset tab.
     */
    public HashMap shapeRows;
    /**
     * Maps each preset radio button's generated view id to its shape name, so a checked id can be
     * turned back into a shape.
     */
    public HashMap radioIdToShape;
    /**
     * Maps a custom shape id to its row views; filled only on tab 1, so on the preset tab it stays
     * empty.
     */
    public HashMap customRows;
    /**
     * Preset shape names in display order, copied from LauncherCompatUtils.shapeNames so that
     * later changes to this array do not reach the shared one.
     */
    public String[] supportedShapes;
    /**
     * Holds either a preset name or "custom"; for "custom", selectCurrentRow looks up the row by
     * selectedCustomKey instead.
     */
    public String selectedShape;
    /**
     * Null until buildLayout runs; rebuildContent checks it to know whether a page exists yet.
     */
    public LinearLayout contentLayout;
    public IconShapeRegistry shapeRenderer;
    /**
     * Set only while runWithoutNotify runs a task; it is restored to its earlier value afterwards.
     */
    public boolean isRebuilding;
    /**
     * 1 selects the custom-shape editor; every other value falls through to the preset sections.
     */
    public int activeTab;
    /** Preset previews drawn filled instead of outlined (setSolidShapePreviews). */
    public boolean solidShapePreviews;
    /** Horizontal space beside the preset grid, which the column count leaves out. */
    public int gridHorizontalInset;
    /** 0 lists the preset shapes as rows, 1 shows them as a grid of tiles. */
    public int presetViewMode;
    /**
     * ShapeModel items in the order their rows are built; replaced as a whole by setCustomShapes.
     */
    public ArrayList customShapes;
    /**
     * Id of the selected custom shape; the constructors and setCustomShapes keep it non-null,
     * using the empty string when none is chosen.
     */
    public String selectedCustomKey;
    /**
     * Colors used by every view that rebuildContent creates; replacing it only takes effect
     * through setColorPalette, which rebuilds.
     */
    public ColorPalette palette;

    /**
     * Each constructor sets selectedCustomKey and activeTab after the super call. The three with
     * attributes also call setupView; the context-only one does not.
     */
    public IconShapeDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        selectedCustomKey = "";
        activeTab = 0;
    }

    public IconShapeDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
        selectedCustomKey = "";
        activeTab = 0;
    }

    public IconShapeDisplayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
        selectedCustomKey = "";
        activeTab = 0;
    }

    public IconShapeDisplayView(Context context) {
        super(context);
        selectedCustomKey = "";
        activeTab = 0;
    }

    /**
     * Marks one row through its three parts: root gets the selected state, firstButton the checked
     * state, and secondButton is dimmed to 0.92 alpha when not selected. A null row is ignored, so
     * a missing map entry is harmless.
     */
    public static void setRowSelected(RadioChoiceViews rowView, boolean selected) {
        if (rowView == null) {
            return;
        }

        rowView.root.setSelected(selected);
        rowView.firstButton.setChecked(selected);
        rowView.secondButton.setAlpha(selected ? 1.0f : 0.92f);
    }

    /**
     * Marks the current row but unmarks nothing, which is enough right after a rebuild, when every
     * row is new. On tab 1 shapeRows is empty, and on the preset tab customRows is empty, so a
     * selection from the other tab finds null and nothing is marked.
     */
    public static void selectCurrentRow(IconShapeDisplayView displayView) {
        if (TextUtils.equals(displayView.selectedShape, "custom")) {
            setRowSelected((RadioChoiceViews) displayView.customRows.get(displayView.selectedCustomKey), true);
        } else {
            setRowSelected((RadioChoiceViews) displayView.shapeRows.get(displayView.selectedShape), true);
        }
    }

    public static GradientDrawable createRoundedDrawable(int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /**
     * Clamps to 0..1 before rounding, so 0.237 gives 23.7, which rounds to "24%"; 1.4 gives "100%"
     * and -0.2 gives "0%". NaN passes through both clamps, and Math.round turns it into 0, giving
     * "0%".
     */
    public static String formatPercent(float ratio) {
        float clamped = Math.max(0f, Math.min(1f, ratio));
        return Math.round(clamped * 100f) + "%";
    }

    /**
     * Must run before buildLayout and before any setter that rebuilds, because rebuildContent
     * clears these maps and reads palette and cornerStyleStore.
     */
    @Override
    public final void initialize() {
        supportedShapes = LauncherCompatUtils.shapeNames.clone();
        shapeRows = new HashMap();
        radioIdToShape = new HashMap();
        customRows = new HashMap();
        customShapes = new ArrayList();
        shapeRenderer = new IconShapeRegistry();
        palette = new ColorPalette(
                IconShapeDisplayView.COLOR_BACKGROUND,
                IconShapeDisplayView.COLOR_CARD,
                IconShapeDisplayView.COLOR_CARD_BORDER,
                IconShapeDisplayView.COLOR_TEXT_PRIMARY,
                IconShapeDisplayView.COLOR_TEXT_SECONDARY,
                IconShapeDisplayView.COLOR_ACCENT,
                IconShapeDisplayView.COLOR_ACCENT_DIM,
                IconShapeDisplayView.COLOR_BACKGROUND_ALT,
                IconShapeDisplayView.COLOR_ERROR
        );
        // Seeds the corner store with default corners, under the localized default name for a
        // custom shape.
        cornerStyleStore = ColorQuantizer.withDefaultShapes(
                getContext().getString(R.string.icon_shape_custom_default_name)
        );
    }

    @Override
    public final void buildLayout() {
        // Creates the page container; rebuildContent returns early while contentLayout is null, so
        // setters called before this point only store their values.
        setBackgroundColor(palette.pageBackgroundColor);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, LauncherUtils.dpToPxInt(14.0f), 0, LauncherUtils.dpToPxInt(19.0f));
        addView(contentLayout, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // Fills the page for the first time, now that contentLayout exists.
        rebuildContent();
    }

    /**
     * Runs the selection task through runWithoutNotify, so isRebuilding is true while it runs.
     */
    public void setIconShape(String shape) {
        runWithoutNotify(new IconShapeSelectTask(this, shape, 0));
    }

    public void setIconShapeSelectedListener(EventListener2 listener) {
        iconShapeSelectedListener = listener;
    }

    /**
     * Only whether a factory is set matters to the code shown: it switches headers to the inflated
     * setting view and cards to the themed card background. The factory object itself is never
     * called. This setter rebuilds even when the same factory is passed again.
     */
    public void setSectionTitleViewFactory(SectionTitleViewFactory factory) {
        sectionTitleViewFactory = factory;
        rebuildContent();
    }

    /**
     * Builds a new palette from the given color plus the current palette's other fields, then goes
     * through setColorPalette so the background and every row are redone.
     */
    public void setPageBackgroundColor(int color) {
        setColorPalette(new ColorPalette(
                color,
                palette.controlBackgroundColor,
                palette.cardBackgroundColor,
                palette.cardTextColor,
                palette.secondaryTextColor,
                palette.accentColor,
                palette.cardBorderColor,
                palette.controlTextColor,
                palette.errorColor
        ));
    }

    /**
     * Rebuilds the page because every child view copies its colors at build time and does not read
     * the palette again.
     */
    public void setColorPalette(ColorPalette colorPalette) {
        palette = colorPalette;
        setBackgroundColor(palette.pageBackgroundColor);
        rebuildContent();
    }

    /**
     * This setter and the three after it return early when the value is unchanged, so repeated
     * calls do not tear down and rebuild the page.
     */
    public void setActiveTab(int tabIndex) {
        if (activeTab == tabIndex) {
            return;
        }
        activeTab = tabIndex;
        rebuildContent();
    }

    public void setSolidShapePreviews(boolean solid) {
        if (solidShapePreviews == solid) {
            return;
        }
        solidShapePreviews = solid;
        rebuildContent();
    }

    public void setGridHorizontalInset(int inset) {
        if (gridHorizontalInset == inset) {
            return;
        }
        gridHorizontalInset = inset;
        rebuildContent();
    }

    public void setPresetViewMode(int mode) {
        if (presetViewMode == mode) {
            return;
        }
        presetViewMode = mode;
        rebuildContent();
    }

    /**
     * Discards every child view and all three row maps, then builds the page again from the
     * current fields. Any RadioChoiceViews held from a previous build are detached afterwards, so
     * they must not be reused.
     */
    public final void rebuildContent() {
        if (contentLayout == null) {
            return;
        }

        // The maps point at the views about to be removed; clearing them keeps lookups from
        // reaching rows that are no longer shown.
        contentLayout.removeAllViews();
        shapeRows.clear();
        radioIdToShape.clear();
        customRows.clear();

        // Custom editor tab: a preview card with corner controls and a create button, then a card
        // listing the saved custom shapes.
        if (activeTab == 1) {
            addSectionHeader(contentLayout, R.string.icon_shape_section_sliders);
            LinearLayout sliderCard = new LinearLayout(getContext());
            sliderCard.setOrientation(LinearLayout.VERTICAL);
            addCard(contentLayout, sliderCard);

            LinearLayout previewControls = new LinearLayout(getContext());
            previewControls.setOrientation(LinearLayout.VERTICAL);

            ImageView previewIcon = new ImageView(getContext());
            // The preview draws the custom shape from cornerStyleStore, with a 2dp stroke in the
            // accent color; applyCustomPreview builds the same drawable when it needs redrawing.
            previewIcon.setImageDrawable(new StrokePathDrawable(
                    shapeRenderer,
                    "custom",
                    new IconOptions(1, cornerStyleStore),
                    LauncherUtils.dpToPxInt(2.0f),
                    palette.accentColor
            ));
            previewIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
                    LauncherUtils.dpToPxInt(58.0f),
                    LauncherUtils.dpToPxInt(58.0f)
            );
            previewParams.gravity = Gravity.CENTER_HORIZONTAL;
            previewParams.setMargins(0, 0, 0, LauncherUtils.dpToPxInt(15.0f));
            previewControls.addView(previewIcon, previewParams);

            LinearLayout cornerList = new LinearLayout(getContext());
            cornerList.setOrientation(LinearLayout.VERTICAL);
            cornerList.setPadding(0, LauncherUtils.dpToPxInt(10.0f), 0, LauncherUtils.dpToPxInt(10.0f));
            cornerList.setBackground(createRoundedDrawable(
                    palette.controlBackgroundColor,
                    LauncherUtils.dpToPxInt(19.0f)
            ));
            previewControls.addView(cornerList, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            // Rows appear in reading order, but bottom-left uses index 3 and bottom-right index 2;
            // keep each label paired with its index when reordering rows.
            addCornerRow(cornerList, R.string.icon_shape_corner_top_left, 0, previewIcon);
            addCornerRow(cornerList, R.string.icon_shape_corner_top_right, 1, previewIcon);
            addCornerRow(cornerList, R.string.icon_shape_corner_bottom_left, 3, previewIcon);
            addCornerRow(cornerList, R.string.icon_shape_corner_bottom_right, 2, previewIcon);

            TextView createButton = new TextView(getContext());
            createButton.setText(R.string.icon_shape_custom_create);
            createButton.setGravity(Gravity.CENTER);
            createButton.setIncludeFontPadding(false);
            createButton.setTextColor(palette.controlTextColor);
            createButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            createButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            createButton.setBackground(createRoundedDrawable(
                    palette.accentColor,
                    LauncherUtils.dpToPxInt(14.0f)
            ));
            LinearLayout.LayoutParams createParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LauncherUtils.dpToPxInt(38.0f)
            );
            createParams.setMargins(0, LauncherUtils.dpToPxInt(13.0f), 0, 0);
            previewControls.addView(createButton, createParams);
            // The create button reaches this view through a ClickDispatcher2 built with code 25.
            createButton.setOnClickListener(new ClickDispatcher2(25, this));

            LinearLayout.LayoutParams controlsParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            controlsParams.setMargins(
                    LauncherUtils.dpToPxInt(20.0f),
                    0,
                    LauncherUtils.dpToPxInt(20.0f),
                    0
            );
            sliderCard.addView(previewControls, controlsParams);

            addSectionHeader(contentLayout, R.string.icon_shape_section_saved_shapes);
            LinearLayout customCard = new LinearLayout(getContext());
            customCard.setOrientation(LinearLayout.VERTICAL);
            addCard(contentLayout, customCard);
            // With no saved shapes, the card holds a single 59dp hint line instead of rows.
            if (customShapes.isEmpty()) {
                TextView emptyText = new TextView(getContext());
                emptyText.setText(R.string.icon_shape_custom_empty);
                emptyText.setTextColor(palette.secondaryTextColor);
                emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                emptyText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                emptyText.setIncludeFontPadding(false);
                emptyText.setPaddingRelative(resolveDimen(74, "primary_item_icon_width"), 0, LauncherUtils.dpToPxInt(22.0f), 0);
                customCard.addView(emptyText, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LauncherUtils.dpToPxInt(59.0f)
                ));
            } else {
                // One row per saved shape, built in list order. Each row holds the name as a radio
                // button filling the free width, a 37dp outline of the shape, and a 32dp options
                // button.
                Iterator iterator = customShapes.iterator();
                while (iterator.hasNext()) {
                    ShapeModel shape = (ShapeModel) iterator.next();
                    LinearLayout customRow = new LinearLayout(getContext());
                    customRow.setGravity(Gravity.CENTER_VERTICAL);
                    customRow.setOrientation(LinearLayout.HORIZONTAL);
                    customRow.setPaddingRelative(0, 0, LauncherUtils.dpToPxInt(22.0f), 0);
                    // The row takes clicks and focus while its radio button is made non-clickable
                    // below, so one tap anywhere on the row goes to the row's listener. The row
                    // also carries the name for accessibility.
                    customRow.setClickable(true);
                    customRow.setFocusable(true);
                    customRow.setContentDescription(shape.name);

                    MaterialRadioButton radioButton = createShapeRadioButton(shape.name);
                    radioButton.setPaddingRelative(LauncherUtils.dpToPxInt(10.0f), 0, 0, 0);
                    radioButton.setClickable(false);
                    radioButton.setFocusable(false);
                    radioButton.setContentDescription(null);
                    LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.0f
                    );
                    radioParams.setMarginEnd(LauncherUtils.dpToPxInt(19.0f));
                    customRow.addView(radioButton, radioParams);

                    ImageView customIcon = new ImageView(getContext());
                    customIcon.setImageDrawable(new StrokePathDrawable(
                            shapeRenderer,
                            "custom",
                            new IconOptions(0, shape),
                            LauncherUtils.dpToPxInt(2.0f),
                            palette.accentColor
                    ));
                    customIcon.setContentDescription(null);
                    customIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    customRow.addView(customIcon, new LinearLayout.LayoutParams(
                            LauncherUtils.dpToPxInt(37.0f),
                            LauncherUtils.dpToPxInt(37.0f)
                    ));

                    TextView moreButton = new TextView(getContext());
                    moreButton.setText("⋮");
                    moreButton.setTextColor(palette.accentColor);
                    moreButton.setGravity(Gravity.CENTER);
                    moreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    moreButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    moreButton.setContentDescription(getContext().getString(R.string.icon_shape_custom_more_options));
                    GradientDrawable moreBackground = createRoundedDrawable(
                            Color.TRANSPARENT,
                            LauncherUtils.dpToPxInt(11.0f)
                    );
                    moreBackground.setStroke(LauncherUtils.dpToPxInt(1.0f), palette.cardBorderColor);
                    moreButton.setBackground(moreBackground);
                    moreButton.setClickable(true);
                    moreButton.setFocusable(true);
                    LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(
                            LauncherUtils.dpToPxInt(32.0f),
                            LauncherUtils.dpToPxInt(32.0f)
                    );
                    moreParams.setMarginStart(LauncherUtils.dpToPxInt(11.0f));
                    customRow.addView(moreButton, moreParams);

                    // The radio button fills both button slots, so setRowSelected checks it and
                    // also sets its alpha.
                    RadioChoiceViews rowView = new RadioChoiceViews(customRow, radioButton, radioButton);
                    // The row and its options button each get a listener that carries this shape;
                    // the row's listener also gets its RadioChoiceViews.
                    customRow.setOnClickListener(new ActionClickListener3(9, this, shape, rowView, false));
                    moreButton.setOnClickListener(new ClickDispatcher4(5, this, shape));

                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LauncherUtils.dpToPxInt(69.0f)
                    );
                    rowParams.setMarginStart(resolveDimen(25, "primary_item_icon_padding_h"));
                    customCard.addView(customRow, rowParams);
                    // Rows are keyed by shape id, so if two shapes share an id, the later row
                    // replaces the earlier one in the map while both stay on screen.
                    customRows.put(shape.id, rowView);
                }
            }
        } else {
            // Both preset sections walk the full supportedShapes list; each shape lands in exactly
            // one section, according to the advanced list in addShapeSection.
            addShapeSection(contentLayout, R.string.icon_shape_section_basic, false);
            addShapeSection(contentLayout, R.string.icon_shape_section_advanced, true);
        }

        // Runs the follow-up task with isRebuilding set, after all rows and maps are filled again.
        runWithoutNotify(new TaskRunnable9(15, this));
    }

    /**
     * Adds a header and a RadioGroup card holding the preset shapes of one group. The shapes
     * appear as rows, or, when presetViewMode is 1, as tiles in rows of several columns. Each
     * button is recorded in shapeRows and radioIdToShape.
     */
    public final void addShapeSection(LinearLayout parent, int titleRes, boolean advancedGroup) {
        addSectionHeader(parent, titleRes);

        RadioGroup radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        // One listener instance serves the group and, in grid mode, every tile's click handler, so
        // both paths end in the same callback.
        RadioCheckedChangeListener checkedListener = new RadioCheckedChangeListener(0, this);
        radioGroup.setOnCheckedChangeListener(checkedListener);
        addCard(parent, radioGroup);

        // Grid mode fits as many 80dp columns as the width beside gridHorizontalInset allows (3 to 5).
        int columns = Math.max(3, Math.min(5, (getResources().getDisplayMetrics().widthPixels - gridHorizontalInset) / LauncherUtils.dpToPxInt(80.0f)));
        // A null gridRow means no tile row exists yet. The column count is integer division: with
        // a 1080 px width, no inset and 80dp at 210 px, 1080/210 gives 5; at 600 px it gives 2,
        // raised to the minimum of 3.
        LinearLayout gridRow = null;
        String[] sourceShapes = supportedShapes;
        int length = sourceShapes.length;
        for (int i = 0; i < length; i++) {
            String shape = sourceShapes[i];
            // Shapes listed here go to the advanced section, all others to the basic one.
            boolean advancedShape = TextUtils.equals(shape, "tear_drop")
                    || TextUtils.equals(shape, "pebble")
                    || TextUtils.equals(shape, "flower4_r")
                    || TextUtils.equals(shape, "hexagon_sharp")
                    || TextUtils.equals(shape, "octagon_sharp")
                    || TextUtils.equals(shape, "flower4")
                    || TextUtils.equals(shape, "flower5")
                    || TextUtils.equals(shape, "star")
                    || TextUtils.equals(shape, "sunshine");
            // Skips shapes that belong to the other section, so each call shows only its own
            // group.
            if (advancedShape != advancedGroup) {
                continue;
            }

            // Unknown shape names keep their raw name as the label, because getShapeLabel returns
            // the input when no string resource matches.
            MaterialRadioButton radioButton = createShapeRadioButton(getShapeLabel(shape));
            radioButton.setPaddingRelative(LauncherUtils.dpToPxInt(10.0f), 0, LauncherUtils.dpToPxInt(22.0f), 0);
            radioButton.setContentDescription(getShapeLabel(shape));
            // A null options argument draws the preset shape by name, with the same 2dp stroke and
            // accent color as the custom previews.
            Drawable iconDrawable = new StrokePathDrawable(
                    shapeRenderer,
                    shape,
                    null,
                    LauncherUtils.dpToPxInt(2.0f),
                    palette.accentColor
            );
            int iconSize = LauncherUtils.dpToPxInt(37.0f);
            // setCompoundDrawablesRelative uses the drawable's existing bounds rather than its
            // intrinsic size, so the bounds must be set first; otherwise the icon would not show
            // at 37dp.
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
            // Solid mode changes only the paint style of this drawable, turning the outline into a
            // filled shape.
            if (solidShapePreviews) {
                ((StrokePathDrawable) iconDrawable).paint.setStyle(Paint.Style.FILL);
            }
            radioButton.setCompoundDrawablePadding(LauncherUtils.dpToPxInt(19.0f));
            radioButton.setCompoundDrawablesRelative(null, null, iconDrawable, null);

            // A preset row is just its radio button, so all three parts of RadioChoiceViews point
            // to it.
            RadioChoiceViews rowView = new RadioChoiceViews(radioButton, radioButton, radioButton);
            // The generated id is unique per button, so this map never has two buttons for one
            // key.
            radioIdToShape.put(radioButton.getId(), shape);

            if (presetViewMode == 1) {
                // A tile: the icon above the label, an equal share of its row. Tiles sit in rows
                // inside the group, so the group does not check them; a tap selects the shape as
                // a checked row does (RadioCheckedChangeListener 0).
                if (gridRow == null || gridRow.getChildCount() == columns) {
                    // Starts a new tile row when none exists yet or the current one already holds
                    // `columns` tiles.
                    gridRow = new LinearLayout(getContext());
                    // A weight sum equal to the column count keeps a partial last row at full-row
                    // tile widths: 7 shapes with 5 columns give rows of 5 and 2, with each tile
                    // one fifth wide.
                    gridRow.setWeightSum(columns);
                    radioGroup.addView(gridRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // Moves the same icon above the label; the trailing position set earlier is
                // dropped.
                radioButton.setCompoundDrawablesRelative(null, iconDrawable, null, null);
                radioButton.setCompoundDrawablePadding(LauncherUtils.dpToPxInt(6.0f));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setPaddingRelative(0, LauncherUtils.dpToPxInt(10.0f), 0, LauncherUtils.dpToPxInt(10.0f));
                // The id is copied into a local so that the click handler passes the id this tile
                // has in radioIdToShape.
                int buttonId = radioButton.getId();
                radioButton.setOnClickListener(v -> checkedListener.onCheckedChanged(radioGroup, buttonId));
                gridRow.addView(radioButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                shapeRows.put(shape, rowView);
                continue;
            }

            // List mode: each button is a direct child of the RadioGroup, 69dp tall, so the group
            // itself manages which one is checked.
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LauncherUtils.dpToPxInt(69.0f)
            );
            radioParams.setMarginStart(resolveDimen(25, "primary_item_icon_padding_h"));
            radioGroup.addView(radioButton, radioParams);
            shapeRows.put(shape, rowView);
        }
    }

    /**
     * Uses the inflated setting description view when a section title factory is set, and
     * otherwise a plain bold 12sp label in the secondary text color.
     */
    public final void addSectionHeader(LinearLayout parent, int titleRes) {
        View headerView;
        if (sectionTitleViewFactory != null) {
            // Inflating with the parent but without attaching gives the view layout params for
            // that parent type; the addView at the end attaches it.
            DnaSettingDescView descView = (DnaSettingDescView)
                    LayoutInflater.from(getContext()).inflate(R.layout.icon_shape_section_desc_view, parent, false);
            ((SettingDescriptionHolder) descView.holder).descriptionView.setText(titleRes);
            // refresh() binds the row's own text again: it must be the section's.
            ((unnamed.SettingDescriptionItem) descView.setting).textRes = titleRes;
            descView.refresh();
            headerView = descView;
        } else {
            TextView labelView = new TextView(getContext());
            labelView.setText(titleRes);
            labelView.setTextColor(palette.secondaryTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            labelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            labelView.setIncludeFontPadding(false);
            headerView = labelView;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        parent.addView(headerView, params);
    }

    /**
     * When a section title factory is set, the card gets the themed group background, outline
     * clipping and the group margins. Otherwise only plain full-width params are added, and only
     * if the container has none yet.
     */
    public final void addCard(LinearLayout parent, LinearLayout container) {
        if (sectionTitleViewFactory != null) {
            container.setTag("settings_group_card");
            container.setBackground(getContext().getDrawable(R.drawable.bg_settings_group_card));
            container.setClipToOutline(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            int horizontalMargin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin);
            params.setMarginStart(horizontalMargin);
            params.setMarginEnd(horizontalMargin);
            params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.settings_main_group_gap);
            container.setLayoutParams(params);
        }
        // Only reached without params in the branch without a factory; params set by the caller
        // are kept.
        if (container.getLayoutParams() == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            container.setLayoutParams(params);
        }
        parent.addView(container);
    }

    /**
     * Builds a padded vertical card with a rounded fill and a border, both from the current
     * palette.
     */
    public final LinearLayout createCardContainer() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, LauncherUtils.dpToPxInt(5.0f), 0, LauncherUtils.dpToPxInt(5.0f));
        GradientDrawable containerBackground = createRoundedDrawable(
                palette.cardBackgroundColor,
                LauncherUtils.dpToPxInt(9.0f)
        );
        // At least 1 px, so the border does not round down to zero width at low densities.
        containerBackground.setStroke(Math.max(1, LauncherUtils.dpToPxInt(1.0f)), palette.cardBorderColor);
        container.setBackground(containerBackground);
        return container;
    }

    /**
     * Builds the radio button shared by preset and custom rows: bold title, up to two lines with
     * an ellipsis, and a tint that follows the checked state. The text size is in pixels, from
     * resolveDimen.
     */
    public final MaterialRadioButton createShapeRadioButton(String text) {
        MaterialRadioButton button = new MaterialRadioButton(getContext());
        // A fresh id per button is what radioIdToShape and RadioGroup checking rely on; buttons
        // built without ids could not be told apart.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(palette.cardTextColor);
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveDimen(16, "primary_item_title_size"));
        button.setSingleLine(false);
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setIncludeFontPadding(false);
        // Turned off so the tint list set below is the one the button uses.
        button.setUseMaterialThemeColors(false);
        // The first state that matches wins, so checked must come before the empty set, which
        // matches every state: checked gives the accent color, anything else the secondary text
        // color.
        int[][] states = new int[][]{
                {android.R.attr.state_checked},
                new int[0]
        };
        int[] colors = new int[]{
                palette.accentColor,
                palette.secondaryTextColor
        };
        button.setButtonTintList(new ColorStateList(states, colors));
        // TextView and View each keep their own minimum sizes; clearing both lets the layout
        // params and the content decide the size.
        button.setMinHeight(0);
        button.setMinWidth(0);
        button.setMinimumHeight(0);
        button.setMinimumWidth(0);
        return button;
    }

    // Uses the named dimen resource when present, otherwise the fallback value in dp.
    public final int resolveDimen(int fallbackDp, String resourceName) {
        // getIdentifier returns 0 when the app package has no dimen with that name; for example
        // resolveDimen(74, "primary_item_icon_width") then gives 74dp converted to pixels.
        int resId = getContext().getResources().getIdentifier(resourceName, "dimen", getContext().getPackageName());
        if (resId == 0) {
            return LauncherUtils.dpToPxInt((float) fallbackDp);
        }
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Builds a 14sp dropdown entry with 18dp side padding and the pressed and focused feedback
     * from createPressableBackground.
     */
    public final TextView createOptionTextView(int textRes, int textColor) {
        TextView optionView = new TextView(getContext());
        optionView.setText(textRes);
        optionView.setTextColor(textColor);
        optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        optionView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        optionView.setIncludeFontPadding(false);
        optionView.setPadding(
                LauncherUtils.dpToPxInt(18.0f),
                0,
                LauncherUtils.dpToPxInt(18.0f),
                0
        );
        optionView.setBackground(createPressableBackground());
        optionView.setClickable(true);
        optionView.setFocusable(true);
        return optionView;
    }

    /**
     * A StateListDrawable uses the first matching entry, so a view both pressed and focused shows
     * the stronger pressed tint (alpha 45 of 255). The empty state is last, as the transparent
     * catch-all.
     */
    public final StateListDrawable createPressableBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(
                new int[]{android.R.attr.state_pressed},
                new ColorDrawable(Color.argb(45, Color.red(palette.accentColor), Color.green(palette.accentColor), Color.blue(palette.accentColor)))
        );
        drawable.addState(
                new int[]{android.R.attr.state_focused},
                new ColorDrawable(Color.argb(35, Color.red(palette.accentColor), Color.green(palette.accentColor), Color.blue(palette.accentColor)))
        );
        drawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /**
     * Builds a new drawable from the current corner values, the same one rebuildContent gives the
     * preview, so the preview changes without a full rebuild.
     */
    public final void applyCustomPreview(ImageView previewIcon) {
        previewIcon.setImageDrawable(new StrokePathDrawable(
                shapeRenderer,
                "custom",
                new IconOptions(1, cornerStyleStore),
                LauncherUtils.dpToPxInt(2.0f),
                palette.accentColor
        ));
    }

    /**
     * Adds a 16dp accent-tinted chevron after the text; if the drawable cannot be loaded, the
     * selector simply shows no chevron.
     */
    private void setStyleDropdownIcon(TextView styleView) {
        Drawable chevronDrawable = getContext().getDrawable(R.drawable.ic_dropdown_chevron_down);
        if (chevronDrawable == null) {
            return;
        }
        // Drawables loaded from one resource share state; mutate keeps this tint from reaching
        // other users of the same chevron.
        Drawable chevron = chevronDrawable.mutate();
        chevron.setTint(palette.accentColor);
        int drawableSize = LauncherUtils.dpToPxInt(16.0f);
        chevron.setBounds(0, 0, drawableSize, drawableSize);
        styleView.setCompoundDrawablePadding(LauncherUtils.dpToPxInt(5.0f));
        styleView.setCompoundDrawablesRelative(null, null, chevron, null);
    }

    /**
     * Adds one choice to a corner's style dropdown. The current style is shown bold in the accent
     * color, and a divider follows when showDivider is set. The click listener receives the
     * corner, the style, the label, the preview and the popup.
     */
    public final void addStyleOption(
            LinearLayout dropdownContent,
            PopupWindow popupWindow,
            int cornerIndex,
            TextView styleView,
            ImageView previewIcon,
            String styleName,
            boolean showDivider
    ) {
        // Compares against the corner's stored style, so a corner whose style matches none of the
        // offered names has no highlighted choice.
        boolean selected = TextUtils.equals(cornerStyleStore.getCorner(cornerIndex).style, styleName);
        int textRes;
        // Any name other than "squircle" or "cut" gets the round label; addCornerRow uses the same
        // mapping for the current style.
        if (TextUtils.equals(styleName, "squircle")) {
            textRes = R.string.icon_shape_corner_style_squircle;
        } else if (TextUtils.equals(styleName, "cut")) {
            textRes = R.string.icon_shape_corner_style_cut;
        } else {
            textRes = R.string.icon_shape_corner_style_round;
        }

        TextView optionView = createOptionTextView(
                textRes,
                selected ? palette.accentColor : palette.cardTextColor
        );
        optionView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        dropdownContent.addView(optionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(48.0f)
        ));
        optionView.setOnClickListener(new StyleOptionClickListener(
                this,
                cornerIndex,
                styleName,
                styleView,
                previewIcon,
                popupWindow
        ));

        // The divider is 1dp, at least 1 px, inset 12dp on both sides, in the card border color.
        if (showDivider) {
            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(palette.cardBorderColor);
            int dividerInset = LauncherUtils.dpToPxInt(12.0f);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, LauncherUtils.dpToPxInt(1.0f))
            );
            dividerParams.setMarginStart(dividerInset);
            dividerParams.setMarginEnd(dividerInset);
            dropdownContent.addView(dividerView, dividerParams);
        }
    }

    /**
     * Builds one corner editor: a caption row with the corner name, its ratio as a percent and a
     * style selector, with a 0..100 slider below. All of them read cornerStyleStore at build time,
     * so a rebuild shows the stored values.
     */
    public final void addCornerRow(
            LinearLayout parent,
            int labelRes,
            int cornerIndex,
            ImageView previewIcon
    ) {
        LinearLayout rowContainer = new LinearLayout(getContext());
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        rowContainer.setPadding(
                LauncherUtils.dpToPxInt(22.0f),
                LauncherUtils.dpToPxInt(10.0f),
                LauncherUtils.dpToPxInt(22.0f),
                LauncherUtils.dpToPxInt(10.0f)
        );
        parent.addView(rowContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout captionRow = new LinearLayout(getContext());
        captionRow.setGravity(Gravity.CENTER_VERTICAL);
        captionRow.setOrientation(LinearLayout.HORIZONTAL);
        rowContainer.addView(captionRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(31.0f)
        ));

        TextView titleView = new TextView(getContext());
        titleView.setText(labelRes);
        titleView.setTextColor(palette.cardTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        captionRow.addView(titleView, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        ));

        TextView valueView = new TextView(getContext());
        // formatPercent clamps the shown text, so a ratio of 0.4 shows "40%" and 1.3 shows "100%".
        valueView.setText(formatPercent(cornerStyleStore.getCorner(cornerIndex).ratio));
        valueView.setTextColor(palette.accentColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        valueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        valueView.setGravity(Gravity.CENTER);
        valueView.setIncludeFontPadding(false);
        captionRow.addView(valueView, new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(62.0f),
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        TextView styleSelector = new TextView(getContext());
        // Style names outside "squircle" and "cut" are labelled as round, the same fallback as in
        // addStyleOption.
        String currentStyle = cornerStyleStore.getCorner(cornerIndex).style;
        int currentStyleRes;
        if (TextUtils.equals(currentStyle, "squircle")) {
            currentStyleRes = R.string.icon_shape_corner_style_squircle;
        } else if (TextUtils.equals(currentStyle, "cut")) {
            currentStyleRes = R.string.icon_shape_corner_style_cut;
        } else {
            currentStyleRes = R.string.icon_shape_corner_style_round;
        }
        styleSelector.setText(getContext().getString(currentStyleRes));
        styleSelector.setTextColor(palette.cardTextColor);
        styleSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        styleSelector.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        styleSelector.setIncludeFontPadding(false);
        styleSelector.setSingleLine(true);
        styleSelector.setEllipsize(TextUtils.TruncateAt.END);
        styleSelector.setMinWidth(0);
        styleSelector.setMinimumWidth(0);
        // Capped at 74dp and kept to a single line with an ellipsis, so long style names cannot
        // squeeze the title and percent out of the row.
        styleSelector.setMaxWidth(LauncherUtils.dpToPxInt(74.0f));
        styleSelector.setClickable(true);
        styleSelector.setFocusable(true);
        styleSelector.setBackground(createPressableBackground());
        setStyleDropdownIcon(styleSelector);
        captionRow.addView(styleSelector, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LauncherUtils.dpToPxInt(31.0f)
        ));

        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        // Ratio 0.4 becomes progress 40; SeekBar keeps progress within 0..max, so 1.3 would show
        // as 100.
        seekBar.setProgress(Math.round(cornerStyleStore.getCorner(cornerIndex).ratio * 100.0f));
        int trackColor = Color.argb(
                85,
                Color.red(palette.accentColor),
                Color.green(palette.accentColor),
                Color.blue(palette.accentColor)
        );
        // Half the 2dp track height as the corner radius gives the track rounded ends.
        float trackRadius = LauncherUtils.dpToPxInt(2.0f) / 2.0f;
        GradientDrawable backgroundTrack = createRoundedDrawable(
                trackColor,
                trackRadius
        );
        backgroundTrack.setSize(1, LauncherUtils.dpToPxInt(2.0f));
        GradientDrawable progressFill = createRoundedDrawable(
                palette.accentColor,
                trackRadius
        );
        progressFill.setSize(1, LauncherUtils.dpToPxInt(2.0f));
        // Unfilled track below, accent fill on top; the ClipDrawable shows only a start-aligned
        // part of the fill, in proportion to its level.
        Drawable[] progressLayers = new Drawable[]{
                backgroundTrack,
                new ClipDrawable(progressFill, Gravity.START, ClipDrawable.HORIZONTAL)
        };
        LayerDrawable sliderTrack = new LayerDrawable(progressLayers);
        // ProgressBar finds the layer to clip by these ids; without android.R.id.progress, the
        // fill would not follow the slider value.
        sliderTrack.setId(0, android.R.id.background);
        sliderTrack.setId(1, android.R.id.progress);
        int trackHeight = LauncherUtils.dpToPxInt(2.0f);
        // Each layer is held to 2dp height, centered vertically and stretched across the width, so
        // the thin track sits level with the thumb.
        for (int index = 0; index < sliderTrack.getNumberOfLayers(); index++) {
            sliderTrack.setLayerHeight(index, trackHeight);
            sliderTrack.setLayerGravity(index, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        }
        seekBar.setProgressDrawable(sliderTrack);
        seekBar.setThumbTintList(ColorStateList.valueOf(palette.accentColor));

        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        seekBarParams.topMargin = LauncherUtils.dpToPxInt(4.0f);
        rowContainer.addView(seekBar, seekBarParams);

        // Listeners are attached last, after setProgress, so setting the initial value does not
        // run SeekBarListener.
        styleSelector.setOnClickListener(new IconShapeClickListener(
                this,
                cornerIndex,
                styleSelector,
                previewIcon
        ));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(
                this,
                cornerIndex,
                valueView,
                previewIcon
        ));
    }

    /**
     * Turns a shape name into its localized label. Names without a resource, such as "custom",
     * come back unchanged.
     */
    public final String getShapeLabel(String shape) {
        // A null or empty name returns as is; this guard also keeps null out of the string switch,
        // which would throw.
        if (TextUtils.isEmpty(shape)) {
            return shape;
        }

        int textRes;
        switch (shape) {
            case "circle":
                textRes = R.string.icon_shape_label_circle;
                break;
            case "squircle":
                textRes = R.string.icon_shape_label_squircle;
                break;
            case "square":
                textRes = R.string.icon_shape_label_square;
                break;
            case "pebble":
                textRes = R.string.icon_shape_label_pebble;
                break;
            case "flower4_r":
                textRes = R.string.icon_shape_label_rotated_flower;
                break;
            case "hexagon_sharp":
                textRes = R.string.icon_shape_label_sharp_hexagon;
                break;
            case "octagon_sharp":
                textRes = R.string.icon_shape_label_sharp_octagon;
                break;
            case "tear_drop":
                textRes = R.string.icon_shape_label_teardrop;
                break;
            case "flower4":
                textRes = R.string.icon_shape_label_flower4;
                break;
            case "flower5":
                textRes = R.string.icon_shape_label_flower5;
                break;
            case "sunshine":
                textRes = R.string.icon_shape_label_sunburst;
                break;
            case "default":
                textRes = R.string.icon_shape_label_default;
                break;
            case "diamond":
                textRes = R.string.icon_shape_label_diamond;
                break;
            case "pentagon":
                textRes = R.string.icon_shape_label_pentagon;
                break;
            case "hexagon":
                textRes = R.string.icon_shape_label_hexagon;
                break;
            case "heptagon":
                textRes = R.string.icon_shape_label_heptagon;
                break;
            case "octagon":
                textRes = R.string.icon_shape_label_octagon;
                break;
            case "rounded_square":
                textRes = R.string.icon_shape_label_rounded;
                break;
            case "star":
                textRes = R.string.icon_shape_label_star;
                break;
            default:
                textRes = 0;
                break;
        }

        // A textRes of 0 means no match, so the raw shape name is returned instead of a string
        // lookup.
        return textRes == 0 ? shape : getContext().getString(textRes);
    }

    /**
     * Replaces the saved shapes and the selected key, then rebuilds. A null key becomes "". An
     * empty key with at least one shape selects the first shape's id, so ["a", "b"] with a null
     * key selects "a". An empty list with a non-empty key keeps the key as given.
     */
    public final void setCustomShapes(String selectedKey, List shapes) {
        customShapes.clear();
        // shapes must not be null: addAll would throw after customShapes had already been cleared.
        customShapes.addAll(shapes);
        selectedCustomKey = selectedKey == null ? "" : selectedKey;
        if (TextUtils.isEmpty(selectedCustomKey) && !customShapes.isEmpty()) {
            selectedCustomKey = ((ShapeModel) customShapes.get(0)).id;
        }
        rebuildContent();
    }

    // Runs the task with the rebuilding flag set and restores the previous flag afterwards.
    public final void runWithoutNotify(Runnable task) {
        // Restoring the saved value rather than false keeps nested calls correct: when
        // rebuildContent runs inside setIconShape's task, its inner call restores true, and only
        // the outer call restores false. The finally block restores the flag even if the task
        // throws.
        boolean wasRebuilding = isRebuilding;
        isRebuilding = true;
        try {
            task.run();
        } finally {
            isRebuilding = wasRebuilding;
        }
    }

}
