/*
 * Drives theme-colour choosing in the launcher: it builds palettes of three to five colours from a
 * bitmap, lays them out as swatch grids, keeps a list of recent custom colours and opens colour
 * pickers. Its untyped fields take different roles depending on which of the four constructors
 * filled them, and each instance method casts them back. A method called on an instance built by a
 * different constructor can therefore fail with a ClassCastException. The custom-grid methods need
 * the fourth constructor, openColorPicker the third and postSerializable the second. The
 * pickerOpen flag keeps one picker open at a time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ThemeColorController {

    /**
     * The key string in the first constructor, an Executor in the second, and a Context in the
     * third and fourth; each method casts it to the type it needs.
     */
    public Object host;
    public final Object output;
    public final Object schema;
    public final Object type;
    public String name;
    /**
     * Set when a picker opens and cleared in this class only by stopPickerUpdates; the first
     * constructor overwrites it with its enabled argument.
     */
    public boolean pickerOpen = false;
    /**
     * The extras in the first constructor and the page root in the fourth;
     * updateBottomSheetBackground casts it to Dialog2.
     */
    public Object cache;
    /**
     * The tag list in the first constructor and the recent label in the fourth;
     * updateBottomSheetBackground treats it as the sheet's content layout.
     */
    public Object container;

    /**
     * A purchase to verify (PurchaseProcessor): product id, product type, token, source, products,
     * restore analytics, query result and the local records. Null strings become "" and null
     * extras become an empty query result. Tags are copied into an unmodifiable list, so later
     * changes to the caller's list are not seen.
     */
    public ThemeColorController(String id, String key, String title, String description, List items, AnalyticsSink payload, CompositeHolder extras, List tags, boolean enabled) {
        this.name = id == null ? "" : id;
        this.host = key;
        this.output = title == null ? "" : title;
        this.schema = description == null ? "" : description;
        // The copy of the item list is not kept.
        if (items == null) {
            new ArrayList<>();
        } else {
            new ArrayList<>(items);
        }
        this.type = payload;
        this.cache = extras == null ? CompositeHolder.createEmpty() : extras;
        this.container = tags == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList<>(tags));
        this.pickerOpen = enabled;
    }

    public ThemeColorController(AssetManager am, Executor context, StatusReporter handler, String packageName, File dest) {
        this.host = context;
        this.output = handler;
        this.name = packageName;
        this.type = dest;
        // Picks a ConfigProvider constant by SDK level: 31 and above get VERSION_31, 28 to 30
        // share VERSION_28, and 25 to 27 each get their own. Anything below 25 leaves schema null;
        // on API 29, for example, the result is VERSION_28.
        this.schema = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ConfigProvider.VERSION_31 : switch (Build.VERSION.SDK_INT) {
            case 28, 29, 30 -> ConfigProvider.VERSION_28;
            case 27 -> ConfigProvider.VERSION_27;
            case 26 -> ConfigProvider.VERSION_26;
            case 25 -> ConfigProvider.VERSION_25;
            default -> null;
        };
    }

    /**
     * Roles: output is the setting item that openColorPicker dims, type is the PickerGate that
     * decides whether a picker may open, and name is the string logged with the open event.
     */
    public ThemeColorController(Context context, DnaSettingItemView dnaSettingItemView, ItemsListener title, PickerGate attrs, String options) {
        this.host = context;
        this.output = dnaSettingItemView;
        this.schema = title;
        this.type = attrs;
        this.name = options;
    }

    /**
     * The theme-colour page's custom and recent grids (SettingsPanel kind 1): output is the custom
     * grid, schema the recent grid, container the recent label, type the callback a picked colour
     * goes to (its target is the page), cache the page's root.
     */
    public ThemeColorController(Context context, View root, GridLayout customGrid, GridLayout recentGrid, TextView recentLabel, ClickCallback onPicked) {
        this.host = context;
        this.cache = root;
        this.output = customGrid;
        this.schema = recentGrid;
        this.container = recentLabel;
        this.type = onPicked;
    }

    /**
     * The dialog opened by openCustomPicker; it stays null until then, so finish does nothing
     * before the first open.
     */
    public ColorPickerDialog colorDialog;
    /** The palette dialog shown (DispatchAdapter 7 clears it once that dialog has hidden); nothing sets it here. */
    public CommonDialog activeDialog;
    /**
     * Holds the same instance as colorDialog after openCustomPicker.
     */
    public ColorPickerDialog colorPicker;

    /** Rebuilds the recent custom colours (stored newest first) and the custom grid's add cell. */
    public void refresh() {
        // Needs the fourth constructor, where type is a ClickCallback whose target is the
        // SettingsPanel.
        SettingsPanel page = (SettingsPanel) ((ClickCallback) type).target;
        GridLayout customGrid = (GridLayout) output;
        GridLayout recentGrid = (GridLayout) schema;
        // Both grids are emptied first so that repeated calls, such as the one after every pick,
        // do not stack duplicate swatches.
        customGrid.removeAllViews();
        recentGrid.removeAllViews();
        ArrayList recent = ContentUtils.parseIntList(LauncherPrefs.getRecentCustomThemeColors());
        for (Object color : recent) {
            // The stored order is newest first, so the newest colour is added first.
            page.addSwatch(recentGrid, (Integer) color, "", true, "recent");
        }
        // The label and the recent grid hide together when nothing is stored.
        int visibility = recent.isEmpty() ? View.GONE : View.VISIBLE;
        ((TextView) container).setVisibility(visibility);
        recentGrid.setVisibility(visibility);
        TextView addCell = new TextView((Context) host);
        addCell.setText("+");
        addCell.setTextSize(28f);
        addCell.setGravity(android.view.Gravity.CENTER);
        addCell.setContentDescription(((Context) host).getText(R.string.theme_color_custom));
        addCell.setOnClickListener(v -> openCustomPicker());
        // After the clearing above, the custom grid ends up holding only this add cell.
        customGrid.addView(addCell, new GridLayout.LayoutParams());
    }

    /**
     * Opens one ColorPickerDialog seeded with the stored theme colour and gives it this
     * controller. A second tap is ignored until stopPickerUpdates clears pickerOpen.
     */
    public void openCustomPicker() {
        if (pickerOpen) {
            return;
        }
        pickerOpen = true;
        colorDialog = new ColorPickerDialog((Context) host, LauncherPrefs.getThemeColor(), this);
        colorPicker = colorDialog;
        colorDialog.show();
    }

    /** A valid entry while the picker is open: shown on the page, not stored. */
    public void previewColor(int color) {
        // Previews that arrive after the picker has closed are dropped, so they cannot repaint the
        // page.
        if (pickerOpen) {
            ((SettingsPanel) ((ClickCallback) type).target).onColorPicked(color, "custom");
        }
    }

    /** Live previews end; the page shows the stored colour again. */
    public void stopPickerUpdates() {
        pickerOpen = false;
        ((SettingsPanel) ((ClickCallback) type).target).refreshHeader();
    }

    /** Closes the colour picker if it is open; its dismiss ends the live previews. */
    public void finish() {
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
    }

    /** OK: the colour goes first into the recent list (no repeats), then to the callback. */
    public void onCustomColorPicked(int color) {
        ArrayList recent = ContentUtils.parseIntList(LauncherPrefs.getRecentCustomThemeColors());
        // Forces full alpha so that a pick like 0x80123456 is stored as 0xff123456 and compares
        // equal to entries written the same way.
        Integer opaque = color | 0xff000000;
        // Because opaque is an Integer, this calls remove(Object) and drops an equal older entry;
        // an int would remove by index instead.
        recent.remove(opaque);
        // Moves the pick to the front: with [B, A] stored, picking A gives [A, B].
        recent.add(0, opaque);
        CacheStore.getInstance().putAsync(ContentUtils.toJsonIntArray(recent), "theme_color_custom_recent");
        refresh();
        ((ClickCallback) type).accept(opaque);
    }

    /**
     * Only the top-left and top-right corners get the 26dp radius, since the array holds x/y pairs
     * in the order top-left, top-right, bottom-right, bottom-left.
     */
    public static GradientDrawable createRoundedBackground(int bgColor){
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        float radius = LauncherUtils.dpToPxInt(26f);
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return bg;
    }

    // Shifts hue, saturation and value of the base color by the index.
    public static int generateShade(int baseColor, int index) {
        // Example: a base with hue 200, saturation 0.5 and value 0.8 at index 3 gives hue (54 +
        // 200) % 360 = 254, saturation 0.5 × 0.92 = 0.46 and value 0.8 × 1.08 = 0.864, which
        // clamps to 0.86. Each index step turns the hue by 18 degrees.
        float[] hsv = new float[3];
        Color.colorToHSV(BackupUtils2.toOpaqueColor(baseColor), hsv);

        float hue = (index * 18f + hsv[0]) % 360f;
        float saturation = Math.max(0.42f, Math.min(0.92f, hsv[1] * (0.92f + ((index % 3) * 0.12f))));
        float value = Math.max(0.36f, Math.min(0.86f, hsv[2] * (0.72f + ((index % 4) * 0.12f))));

        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    /**
     * Returns three to five opaque colours, with the dominant one always first. Swatches from the
     * bitmap's palette come next, then generated shades, then colours picked from the context,
     * until at least three are present. Distance-checked additions stop at five, and the later
     * loops run only while there are fewer than three.
     */
    public static ArrayList buildPalette(Context context, Bitmap sourceBitmap, Integer fallback, int currentColor) {
        ArrayList colors = new ArrayList();
        int dominant = BackupUtils2.toOpaqueColor(fallback != null ? fallback : currentColor);
        // The list is still empty here, so the dominant colour always goes in.
        addColorIfAbsent(dominant, colors);

        LookupTable palette = null;
        // A missing or recycled bitmap, or a RuntimeException while generating, leaves palette
        // null, and the shade loops below fill the list instead.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            try {
                PaletteBuilder paletteParser =
                        new PaletteBuilder(sourceBitmap);
                paletteParser.maxColors = 18;
                paletteParser.maxPixels = 16384;
                paletteParser.maxSide = -1;
                palette = paletteParser.generate();
            } catch (RuntimeException ignored) {
            }
        }

        if (palette != null) {
            addSwatch(colors, palette.findByKey(ThemePalette.lightPalette));
            addSwatch(colors, palette.findByKey(ThemePalette.defaultPalette));
            addSwatch(colors, palette.findByKey(ThemePalette.darkPalette));
            addSwatch(colors, palette.findByKey(ThemePalette.mutedPalette));
            addSwatch(colors, palette.findByKey(ThemePalette.accentPalette));
            addSwatch(colors, palette.findByKey(ThemePalette.subtlePalette));
            addSwatch(colors, palette.maxItem);

            // The palette's items are copied into a new list because sorting an unmodifiable list
            // throws UnsupportedOperationException.
            java.util.List swatches = new java.util.ArrayList(Collections.unmodifiableList(palette.items));
            swatches.sort(new SwitchComparator(20));
            for (Object swatchObj : swatches) {
                addSwatch(colors, (ColorSample) swatchObj);
                if (colors.size() >= 5) {
                    break;
                }
            }
        }

        int index = 0;
        // First pass: up to 16 shades, each kept only if it is at least 44 away from every colour
        // already chosen.
        while (colors.size() < 3 && index < 16) {
            addDistinctColor(generateShade(dominant, index), colors);
            index += 1;
        }

        // Continues with the shades after the ones tried above.
        int attempts = 0;
        while (colors.size() < 3 && attempts < 16) {
            int shade = generateShade(dominant, index);
            int normalized = BackupUtils2.toOpaqueColor(shade);
            int sizeBefore = colors.size();
            addColorIfAbsent(normalized, colors);
            // When the shade is an exact duplicate, it is mixed with a context-picked colour so
            // that this attempt can still add something.
            if (colors.size() == sizeBefore) {
                int lifted = ColorMath.blend(normalized, 0.35F, ImageUtils.pickColorAt(context, colors.size()));
                addColorIfAbsent(lifted, colors);
            }
            index += 1;
            attempts += 1;
        }

        // Each pass adds one colour, so this loop always ends with three.
        while (colors.size() < 3) {
            colors.add(BackupUtils2.toOpaqueColor(ImageUtils.pickColorAt(context, colors.size())));
        }
        return colors;
    }

    /**
     * Tries the light swatch, then maxItem, then the muted swatch. A null or recycled bitmap, or a
     * RuntimeException, returns fallback unchanged.
     */
    public static int extractDominantColor(Bitmap sourceBitmap, int fallback) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return fallback;
        }
        try {
            PaletteBuilder paletteParser =
                    new PaletteBuilder(sourceBitmap);
            paletteParser.maxColors = 12;
            paletteParser.maxPixels = 12544;
            paletteParser.maxSide = -1;
            LookupTable palette = paletteParser.generate();
            ColorSample swatch = palette.findByKey(ThemePalette.lightPalette);
            if (swatch == null) {
                swatch = palette.maxItem;
            }
            if (swatch == null) {
                swatch = palette.findByKey(ThemePalette.mutedPalette);
            }
            // When no swatch is found, fallback goes through toOpaqueColor here, unlike the early
            // returns.
            return BackupUtils2.toOpaqueColor(swatch != null ? swatch.rgb : fallback);
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    // Adds the color unless the list is full or holds a color closer than 44 in RGB distance.
    public static void addDistinctColor(int color, ArrayList colors) {
        if (colors.size() >= 5) {
            return;
        }
        int normalized = BackupUtils2.toOpaqueColor(color);
        for (Object existingObj : colors) {
            if (existingObj != null) {
                // Both sides are compared after ImageUtils.resolveColor, but the list stores the
                // normalized value, not the resolved one.
                int existing = ImageUtils.resolveColor((Integer) existingObj);
                int candidate = ImageUtils.resolveColor(normalized);
                int r = Color.red(existing) - Color.red(candidate);
                int g = Color.green(existing) - Color.green(candidate);
                int bDiff = Color.blue(existing) - Color.blue(candidate);
                // Example: (255,0,0) against (230,20,10) gives differences 25, 20 and 10, and
                // sqrt(1125) truncates to 33, which is below 44, so the candidate is rejected.
                if ((int) Math.sqrt(bDiff * bDiff + (g * g + r * r)) < 44) {
                    return;
                }
            }
        }
        colors.add(normalized);
    }

    public static void addSwatch(ArrayList colors, ColorSample swatch) {
        if (swatch == null) {
            return;
        }
        addDistinctColor(swatch.rgb, colors);
    }

    /**
     * Skips only exact matches after alpha is forced opaque, and, unlike addDistinctColor, it has
     * no five-colour cap.
     */
    public static void addColorIfAbsent(int color, ArrayList colors) {
        int normalized = BackupUtils2.toOpaqueColor(color);
        for (Object existingObj : colors) {
            if (existingObj != null && ((Integer) existingObj) == normalized) {
                return;
            }
        }
        colors.add(normalized);
    }

    public static boolean containsSimilarColor(int color, ArrayList colors) {
        // Full alpha is applied before the comparison, so a translucent input matches its opaque
        // entry when ImageUtils.isSameColor does.
        int normalized = ColorMath.withAlpha(color, 255);
        for (Object existingObj : colors) {
            if (existingObj != null && ImageUtils.isSameColor((Integer) existingObj, normalized)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the tree depth first and marks each ColorSwatchView selected exactly when its colour
     * matches by ImageUtils.isSameColor; other views are only descended into.
     */
    public static void applyAlphaRecursive(View view, int color) {
        if (view instanceof ColorSwatchView swatch) {
            swatch.setSelectedState(ImageUtils.isSameColor(
                    swatch.colorValue,
                    color
            ));
        }

        if (view instanceof ViewGroup parent) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                applyAlphaRecursive(parent.getChildAt(i), color);
            }
        }
    }

    public static void applyStateRecursive(View view, int selectedColor) {
        if (view instanceof ColorSwatchView swatch) {
            int color = swatch.colorValue;
            // Recomputes the swatch's resolved colour from its stored value with alpha forced to
            // 255, so swatches follow a changed theme before their selection is reapplied.
            swatch.resolvedColor = ColorMath.withAlpha(ImageUtils.resolveColor(color), 255);
            swatch.setSelectedState(swatch.isSelected());
            swatch.setSelectedState(ImageUtils.isSameColor(color, selectedColor));
        }

        if (view instanceof ViewGroup group) {
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                applyStateRecursive(group.getChildAt(i), selectedColor);
            }
        }
    }

    /**
     * Passing true enables scrolling. PreviewScrollView's scrollLocked receives the inverse, and
     * passing false also jumps it back to the top and turns off overscroll. Every descendant is
     * visited, including those inside scroll views.
     */
    public static void setScrollingEnabled(View view, boolean locked) {
        if (view instanceof NestedScrollView nested) {
            if (nested instanceof PreviewScrollView lockable) {
                lockable.scrollLocked = !locked;
                if (!locked && lockable.getScrollY() != 0) lockable.scrollTo(lockable.getScrollX(), 0);
            }
            nested.setNestedScrollingEnabled(locked);
            nested.setOverScrollMode(locked ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
        }
        if (view instanceof ViewGroup parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                setScrollingEnabled(parent.getChildAt(i), locked);
            }
        }
    }

    public void openColorPicker() {
        Context context = (Context) host;
        // Needs the third constructor. The tap is ignored while a picker is open or while the
        // PickerGate refuses.
        if (pickerOpen || !((PickerGate) type).isOpenable()) {
            return;
        }

        EventLogger.logEvent("color_picker_open", name, EventLogger.describe(getPaletteSettings().getThemeColorSource()));
        pickerOpen = true;
        View settingView = (DnaSettingItemView) output;
        // The setting item is disabled and dimmed while pickerOpen stays set; this method never
        // re-enables it.
        settingView.setEnabled(false);
        settingView.setAlpha(0.55F);
        LauncherPreferences prefs = getPaletteSettings();
        int fallbackColor = ImageUtils.getDefaultPrimaryColor(context);
        boolean manual = prefs.isManualThemeColorActive();
        int themeColor = LauncherPreferences.getThemeColor();
        // The stored theme colour seeds the picker only while a manual theme colour is active;
        // otherwise the default primary colour does.
        int initial = manual ? themeColor : fallbackColor;
        int sheetWidth = LauncherUtils.dpToPxInt(180f);
        int contentHeight = LauncherUtils.dpToPxInt(320f);

        Context cxt = context.getApplicationContext();
        // The palette work runs on a cached thread and receives the application context rather
        // than the activity.
        ThreadUtils.executeCached(new WallpaperPaletteTask(this, cxt,
                sheetWidth,
                contentHeight,
                initial));
    }

    public static LauncherPreferences getPaletteSettings() {
        return AppComponents.components.serviceContainer.get(LauncherPreferences.class);
    }

    /**
     * Example: with colors = [0x80FF0000] and manual mode off, the result is 0xFFFF0000. With
     * manual mode on and 0xFF00FF00 stored, the result is 0xFF00FF00. An empty list gives the
     * stored colour if one exists, otherwise the opaque default primary colour.
     */
    public int resolveDefaultColor(List colors) {
        int fallbackColor = ImageUtils.getDefaultPrimaryColor((Context) host);
        Integer previewPersisted = null;
        Integer previewSystem = null;
        boolean previewManual = false;
        try {
            LauncherPreferences prefs = getPaletteSettings();
            previewManual = prefs.isManualThemeColorActive();
            previewSystem = prefs.hasThemeColor() ? LauncherPreferences.getThemeColor() : null;
        } catch (RuntimeException ignored) {
            previewSystem = null;
        }
        int previewBase = BackupUtils2.toOpaqueColor(fallbackColor);
        if (previewSystem != null && Color.alpha(previewSystem) != 0 && previewSystem != 0) {
            previewPersisted = Color.alpha(previewSystem) != 0 && previewSystem != 0
                    ? BackupUtils2.toOpaqueColor(previewSystem)
                    : BackupUtils2.toOpaqueColor(previewBase);
        }
        if (!colors.isEmpty() && colors.get(0) != null && Color.alpha((Integer) colors.get(0)) != 0 && (Integer) colors.get(0) != 0) {
            int previewInitial = BackupUtils2.toOpaqueColor((Integer) colors.get(0));
            if (previewManual && previewPersisted != null) {
                previewInitial = previewPersisted;
            }
            return previewInitial;
        }
        return previewPersisted != null ? previewPersisted : previewBase;
    }

    /**
     * selectedColor is a one-element array handed to every cell's listener, so they all share one
     * mutable slot.
     */
    public void buildSwatchSection(Context context, LinearLayout content, String title, ArrayList colors, int[] selectedColor, boolean generated) {
        ColorTextView label = new ColorTextView(context, R.color.panel_subtitle_color);
        label.setText(title);
        label.applyTheme();
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        label.setIncludeFontPadding(false);
        label.setAllCaps(true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = LauncherUtils.dpToPxInt(24f);
        content.addView(label, titleParams);

        LinearLayout gridHost = new LinearLayout(context);
        gridHost.setOrientation(LinearLayout.VERTICAL);
        gridHost.setPadding(0, LauncherUtils.dpToPxInt(10f), 0, 0);
        content.addView(gridHost, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Five swatches per row.
        LinearLayout row = null;
        // Rows are 60dp tall and hold five weight-1 cells, each with a 52dp centred swatch.
        for (int index = 0; index < colors.size(); index++) {
            if (index % 5 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                gridHost.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LauncherUtils.dpToPxInt(60f)));
            }

            int normalized = (Integer) colors.get(index);
            if (row != null) {
                Context rowContext = row.getContext();
                int opaque = BackupUtils2.toOpaqueColor(normalized);
                int rgb = ImageUtils.resolveColor(opaque);
                FrameLayout cell = new FrameLayout(rowContext);
                // The description is the resolved colour in hex without alpha: 0xFF1E88E5 reads as
                // "#1E88E5".
                cell.setContentDescription(String.format("#%06X", 0xFFFFFF & rgb));
                cell.setClickable(true);
                cell.setFocusable(true);
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

                ColorSwatchView swatchView = new ColorSwatchView(rowContext, opaque, rgb);
                swatchView.setSelectedState(ImageUtils.isSameColor(opaque, selectedColor[0]));
                FrameLayout.LayoutParams swatchParams = new FrameLayout.LayoutParams(
                        LauncherUtils.dpToPxInt(52f),
                        LauncherUtils.dpToPxInt(52f),
                        android.view.Gravity.CENTER);
                cell.addView(swatchView, swatchParams);
                cell.setOnClickListener(new ThemeColorClickListener(this, selectedColor, opaque, generated, content));
            }
        }

        // Pads a short last row with empty weight-1 views so its swatches keep the same width;
        // seven colours leave a remainder of 2 and get three spacers.
        int remainder = colors.size() % 5;
        if (row != null && remainder > 0) {
            for (int index = remainder; index < 5; index++) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }

    public boolean handleThemeChange(HashSet changedKeys) {
        // Throws a NullPointerException if no LauncherPreferences is registered.
        Objects.requireNonNull(getPaletteSettings());
        if (!changedKeys.contains("theme_color") && !changedKeys.contains("theme_color_source")) {
            return false;
        }

        Context context = (Context) host;
        if (context instanceof LauncherSettings settingsActivity) {
            // Passing an empty list makes the page colour the stored theme colour, or the default
            // when none is stored.
            settingsActivity.updatePageColor(resolveDefaultColor(Collections.EMPTY_LIST));
        }

        updateBottomSheetBackground();
        return true;
    }

    /**
     * Does nothing until cache holds a showing Dialog2 and container holds its content layout;
     * neither the second nor the third constructor sets those fields.
     */
    public void updateBottomSheetBackground() {
        Context context = (Context) host;
        Dialog dialog = (Dialog2) cache;
        if (dialog == null || !dialog.isShowing() || (LinearLayout) container == null) {
            return;
        }

        int primaryColor = resolveDefaultColor(Collections.EMPTY_LIST);
        LinearLayout sheetContent = (LinearLayout) container;
        // The first child gets the background when it is a LinearLayout; otherwise the container
        // itself does.
        if (sheetContent != null && sheetContent.getChildCount() > 0
                && sheetContent.getChildAt(0) instanceof LinearLayout contentContainer) {
            contentContainer.setBackground(createRoundedBackground(
                    ImageUtils.blendWithBackground(context, primaryColor, true)
            ));
        } else {
            sheetContent.setBackground(createRoundedBackground(
                    ImageUtils.blendWithBackground(context, primaryColor, true)
            ));
        }

        // Swatches are re-marked against the new colour, and every scroll view in the sheet is
        // then locked at its top.
        applyStateRecursive((LinearLayout) container, primaryColor);
        setScrollingEnabled((LinearLayout) container, false);

        // The framework's bottom-sheet frame gets its own drawable with the same colour, so its
        // corners match the content.
        View bottomSheet = (FrameLayout) ((Dialog2) cache).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(createRoundedBackground(
                    ImageUtils.blendWithBackground(context, primaryColor, true)
            ));
        }
    }

    public FileInputStream openAssetStream(AssetManager am, String path) throws IOException {
        try {
            // openFd throws FileNotFoundException for a missing or a compressed asset, and both
            // cases return null; other IOExceptions propagate.
            return am.openFd(path).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    /**
     * Needs the second constructor, where host is an Executor; the runnable runs on that executor
     * rather than on the caller's thread.
     */
    public void postSerializable(int message, Serializable desErr) {
        ((Executor) host).execute(new DispatchRunnable5(this, message, desErr, 2));
    }
}
