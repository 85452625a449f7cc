package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ThemeColorHueBarView;
import com.lanravik.launcher.one.settings.handler.impl.main.ThemeColorSvPanelView;

import java.util.Locale;

/**
 * The custom theme colour picker: a saturation/value panel, a hue bar, and a row with the picked
 * colour, its hex code and an OK button. OK hands the colour to the listener's onItemRemoved.
 */
public final class ColorGridView extends LinearLayout {
    /** Hue (0..360), saturation and value (0..1) of the picked colour. */
    public final float[] hsv = new float[3];
    /** Set while the controls are moved from code, so their listeners do not write back. */
    public boolean updating;
    public final ThemeColorSvPanelView svPanel;
    public final ThemeColorHueBarView hueBar;
    public final View swatch;
    public final TextView hexText;
    public final GradientDrawable swatchBackground = new GradientDrawable();
    public IndexListener listener;
    public int color;

    public ColorGridView(Context context, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16f * density);
        setPadding(padding, padding, padding, padding);

        ThemeColorPickerListener controls = new ThemeColorPickerListener(this);
        svPanel = new ThemeColorSvPanelView(context);
        svPanel.setOnSaturationValueChangedListener(controls);
        addView(svPanel, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(180f * density)));

        hueBar = new ThemeColorHueBarView(context);
        hueBar.setOnHueChangedListener(controls);
        LayoutParams hueParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(28f * density));
        hueParams.topMargin = Math.round(12f * density);
        addView(hueBar, hueParams);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = Math.round(12f * density);
        addView(row, rowParams);

        swatch = new View(context);
        swatchBackground.setShape(GradientDrawable.OVAL);
        swatch.setBackground(swatchBackground);
        int swatchSize = Math.round(32f * density);
        row.addView(swatch, new LayoutParams(swatchSize, swatchSize));

        hexText = new TextView(context);
        LayoutParams hexParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        hexParams.leftMargin = Math.round(12f * density);
        row.addView(hexText, hexParams);

        TextView ok = new TextView(context);
        ok.setText(R.string.common_ok);
        ok.setGravity(Gravity.CENTER);
        int buttonPadding = Math.round(12f * density);
        ok.setPadding(buttonPadding, buttonPadding / 2, buttonPadding, buttonPadding / 2);
        ok.setOnClickListener(v -> {
            IndexListener l = listener;
            if (l != null) {
                l.onItemRemoved(color);
            }
        });
        row.addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setColor(initialColor);
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Moves every control to the colour without their listeners writing back. The alpha is
     * dropped: theme colours are opaque.
     */
    public void setColor(int newColor) {
        updating = true;
        try {
            Color.colorToHSV(newColor | 0xFF000000, hsv);
            hueBar.setHue(hsv[0]);
            svPanel.setHue(hsv[0]);
            svPanel.saturation = hsv[1];
            svPanel.value = hsv[2];
            svPanel.invalidate();
        } finally {
            updating = false;
        }
        applyColor();
    }

    /** Takes the colour from hsv and shows it in the swatch and as "#RRGGBB". */
    public void applyColor() {
        color = Color.HSVToColor(hsv);
        swatchBackground.setColor(color);
        hexText.setText(String.format(Locale.US, "#%06X", color & 0xFFFFFF));
    }
}
