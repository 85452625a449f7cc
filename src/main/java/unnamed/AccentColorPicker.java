/*
 * Shows the accent-colour settings panel: a "follow theme" radio item, a grid of preset colour
 * swatches, an add button and a custom-colour row. inflateBinding resolves the views first.
 * bindViews then builds one ColorSwatchView per entry of colorProvider.items(), appends the add
 * button and invisible fillers, and wires the click listeners. updateSelection, which refresh also
 * calls, reads the current choice from colorProvider and marks the matching swatch. It also fills
 * the subtitles with a small round colour chip and, when a custom colour is in use, its hex code.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

import java.util.List;
import java.util.Locale;

public final class AccentColorPicker extends BaseConfigFragment {
    /**
     * Supplies the preset colour list, the current and initial colours, and the string resource
     * for each swatch's content description; every selection and label is derived from it.
     */
    public final ItemSelectionCallback colorProvider;
    /**
     * Starts empty so updateSelection can loop over it before bindViews; bindViews replaces it
     * with one view per preset colour, in list order, so an array index equals an index into
     * colorProvider.items().
     */
    public ColorSwatchView[] swatches = new ColorSwatchView[0];
    public AddColorButton addButton;

    public AccentColorPicker(FragmentHost uiCallback, ItemSelectionCallback colorProvider, LayoutInflater layoutInflater, ViewGroup container) {
        super(uiCallback, layoutInflater, container);
        this.colorProvider = colorProvider;
    }

    /**
     * Width 0 combined with a column weight of 1 makes every cell take an equal share of the row,
     * and the height is 56dp plus 5dp padding on each side, i.e. 66dp. Each call returns a new
     * object because a LayoutParams instance belongs to one child view.
     */
    public static GridLayout.LayoutParams createSwatchLayoutParams() {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = 0;
        int swatchSize = ColorSwatchView.sizePx;
        int swatchHeight = AppUtils5.dipToPx(56f);
        lp.height = AppUtils5.dipToPx(5f) * 2 + swatchHeight;
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        lp.setGravity(Gravity.FILL_HORIZONTAL);
        return lp;
    }

    public static GradientDrawable createSwatchDrawable(Context context, int color) {
        GradientDrawable drawable = MathUtils.createGradientDrawable(1);
        // ORing in 0xFF000000 forces full opacity, so a colour stored without alpha, e.g.
        // 0x3366CC, is drawn as 0xFF3366CC.
        drawable.setColor(0xFF000000 | color);

        float density = context.getResources().getDisplayMetrics().density;

        // The outline is about one dp wide but never under 1px, and is drawn in black at low
        // alpha. At density 2.75 it is round(2.75) = 3px, and the chip is round(27.5) = 28px
        // square.
        drawable.setStroke(
                Math.max(1, Math.round(density)),
                0x1F000000
        );
        int sizeInPx = Math.round(density * 10);
        drawable.setSize(sizeInPx, sizeInPx);
        drawable.setBounds(0, 0, sizeInPx, sizeInPx);
        return drawable;
    }

    public static String formatHexColor(int color) {
        // Drops the alpha byte and zero-pads to six uppercase hex digits, so 0xFF00AB12 becomes
        // "#00AB12"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }

    @Override
    public final void refresh() {
        updateSelection();
    }

    @Override
    public final int getSwatchCount() {
        return colorProvider.length();
    }

    public final void updateSelection() {
        AccentColorBinding binding = (AccentColorBinding) this.binding;
        Integer customColor = colorProvider.selectedIndex();
        boolean followTheme = colorProvider.contains(customColor);
        // The colour in use is the custom value if one is set, otherwise position(). It is made
        // opaque so that it compares equal to the opaque entries of items().
        int selected = (customColor == null ? colorProvider.position() : customColor.intValue()) | 0xFF000000;
        boolean initialUnset = colorProvider.isEmpty();
        int initial = initialUnset
                ? selected
                : 0xFF000000 | colorProvider.position();
        // -1 matches no swatch, so following the theme leaves every preset unselected.
        int selectedIndex = followTheme
                ? -1
                : colorProvider.items().indexOf(Integer.valueOf(initial));
        // The custom row only shows a colour when the theme is not followed and the selected value
        // is not one of the presets. indexOf compares Integer values, so the ARGB value must match
        // exactly, alpha included.
        boolean showsCustomColor = !followTheme
                && colorProvider.items().indexOf(Integer.valueOf(selected)) < 0;

        Context context = ((FragmentHost) host).getContext2();
        binding.followTheme.setSelected(followTheme);
        binding.followTheme.setSubText(getStringRes(R.string.accent_color_follow_theme_desc),
                createSwatchDrawable(context, colorProvider.capacity()));

        for (int index = 0; index < swatches.length; index++) {
            swatches[index].setSelected(index == selectedIndex);
        }

        SpannableStringBuilder customColorLabel = TextStyler.style(context, getStringRes(R.string.accent_color_custom));
        binding.customColor.setTitleText(customColorLabel);
        // addButton is created in bindViews, so this method needs bindViews to have run first.
        addButton.setContentDescription(customColorLabel.toString());

        if (showsCustomColor) {
            String selectedColor = formatHexColor(selected);
            binding.customColor.setSubText(
                    initialUnset ? getFormattedString(R.string.accent_color_custom_in_use, selectedColor) : selectedColor,
                    createSwatchDrawable(context, selected)
            );
        } else {
            binding.customColor.setSubText(getStringRes(R.string.accent_color_custom_pick), null);
        }
    }

    @Override
    public final void bindViews() {
        AccentColorBinding binding = (AccentColorBinding) this.binding;
        // The integer codes tell the shared runnable which row was tapped: 0 for follow-theme, 1
        // for the custom colour.
        bindClick(binding.followTheme, new ForwardingRunnable(this, 0));
        bindClick(binding.customColor, new ForwardingRunnable(this, 1));

        FragmentHost uiCallback = (FragmentHost) this.host;
        GridLayout swatchGrid = binding.swatchGrid;
        ItemSelectionCallback provider = this.colorProvider;
        List<Integer> colors = provider.items();
        swatches = new ColorSwatchView[colors.size()];
        for (int index = 0; index < colors.size(); index++) {
            ColorSwatchView swatch = new ColorSwatchView(uiCallback.getContext2(), colors.get(index));
            swatch.setContentDescription(getStringRes(provider.indexOfPosition(index)));
            // Each listener carries its swatch index, so a click maps straight back to
            // items().get(index).
            swatch.setOnClickListener(new MenuItemClickListener(this, index, 0));
            swatches[index] = swatch;
            swatchGrid.addView(swatch, createSwatchLayoutParams());
        }

        AddColorButton addButton = new AddColorButton(uiCallback.getContext2());
        addButton.setTag("accent_color_add");
        addButton.setOnClickListener(new ConditionalClickListener(0, this));
        this.addButton = addButton;
        swatchGrid.addView(addButton, createSwatchLayoutParams());

        // Counts the presets plus the add button. Invisible fillers complete the last row so its
        // weighted cells keep the same width as full rows. With 7 colours (8 items) and 5 columns,
        // 8 % 5 = 3, so columns 3 and 4 get fillers. No fillers are added when the count divides
        // evenly or the column count is 0.
        int itemCount = colors.size() + 1;
        int columnCount = swatchGrid.getColumnCount();
        int fillers = columnCount > 0 ? itemCount % columnCount : 0;
        if (fillers != 0) {
            for (int index = fillers; index < columnCount; index++) {
                View filler = new View(uiCallback.getContext2());
                filler.setVisibility(View.INVISIBLE);
                // Fillers are only for layout, so they are hidden from accessibility services.
                filler.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                swatchGrid.addView(filler, createSwatchLayoutParams());
            }
        }
        // Runs after the swatches and add button exist so the initial selection and labels can be
        // applied to them.
        updateSelection();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.home_screen_accent_color_layer, container, false);
        // id always holds the next required view. If a lookup fails, the error message names the
        // first missing view.
        int id = R.id.accent_color_grid;
        GridLayout swatchGrid = (GridLayout) ViewFinder2.findViewByIdRecursive(root, R.id.accent_color_grid);
        if (swatchGrid != null) {
            // The layout root is expected to be a LinearLayoutCompat; the cast throws if it is
            // not.
            LinearLayoutCompat panel = (LinearLayoutCompat) root;
            id = R.id.accent_custom_color;
            DnaSettingItemView customColor = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(root, R.id.accent_custom_color);
            if (customColor != null) {
                id = R.id.accent_follow_theme;
                DnaSettingRadioButton followTheme = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.accent_follow_theme);
                if (followTheme != null) {
                    return new AccentColorBinding(panel, swatchGrid, customColor, followTheme);
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        ErrorReporter5.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
