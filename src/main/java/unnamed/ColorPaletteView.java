package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.List;

/**
 * A colour picker: a row of swatches from the palette, a hex field with a preview of the colour
 * entered, an error line while the text is no colour, and a confirm button. The listener hears
 * each valid colour; confirm reports the current one again.
 */
public final class ColorPaletteView extends LinearLayout {
    public final EditText input;
    public final View preview;
    public final TextView errorView;
    public final Button confirmButton;
    public ColorPaletteListener listener;
    // set while the view writes the field itself, so the watcher ignores that change
    public boolean updating;
    public int color = Color.BLACK;

    public ColorPaletteView(Context context, List palette) {
        super(context);
        setOrientation(VERTICAL);
        int pad = AppUtils3.dpToPx(context, 16);
        setPadding(pad, pad, pad, pad);
        int size = AppUtils3.dpToPx(context, 32);
        LinearLayout swatches = new LinearLayout(context);
        if (palette != null) {
            for (Object entry : palette) {
                final int swatch = (Integer) entry;
                View view = new View(context);
                view.setBackgroundColor(swatch);
                view.setOnClickListener(v -> pick(swatch));
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMarginEnd(pad / 2);
                swatches.addView(view, lp);
            }
        }
        addView(swatches);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, pad, 0, 0);
        preview = new View(context);
        row.addView(preview, new LayoutParams(size, size));
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(R.string.choose_color);
        input.addTextChangedListener(new SwitchTextWatcher(17, this));
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
        errorView = new TextView(context);
        errorView.setText(R.string.color_invalid);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(errorView);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(color);
            }
        });
        addView(confirmButton);
        if (palette != null && !palette.isEmpty()) {
            pick((Integer) palette.get(0));
        }
    }

    public void setListener(ColorPaletteListener listener) {
        this.listener = listener;
    }

    /** A swatch tap: the field shows the colour's hex, and the colour counts as entered. */
    public void pick(int swatch) {
        updating = true;
        input.setText(String.format("#%06X", swatch & 0xFFFFFF));
        updating = false;
        errorView.setVisibility(GONE);
        confirmButton.setEnabled(true);
        applyColor(this, swatch);
        updatePreview(swatch);
        if (listener != null) {
            listener.onColorChanged(swatch);
        }
    }

    public static void applyColor(ColorPaletteView view, int color) {
        view.color = color;
    }

    public void updatePreview(int color) {
        preview.setBackgroundColor(color);
    }
}
