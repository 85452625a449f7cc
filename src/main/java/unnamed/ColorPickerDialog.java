package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanravik.launcher.R;

/**
 * The theme-colour page's custom colour entry (ThemeColorController.openCustomPicker): a hex colour
 * field. Each valid entry previews live on the page until the updates stop; OK hands the colour on.
 */
public final class ColorPickerDialog implements TextWatcher {
    public ThemeColorController controller;
    public final AlertDialog dialog;
    public final EditText input;
    public int color;

    public ColorPickerDialog(Context context, int initial, ThemeColorController controller) {
        this.controller = controller;
        this.color = initial;
        input = new EditText(context);
        input.setSingleLine(true);
        input.setText(AccentColorPicker.formatHexColor(initial));
        input.addTextChangedListener(this);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.theme_color_custom)
                .setView(input)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    if (this.controller != null) {
                        this.controller.onCustomColorPicked(color);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> {
                    ThemeColorController owner = this.controller;
                    if (owner != null) {
                        owner.stopPickerUpdates();
                        owner.colorDialog = null;
                        owner.colorPicker = null;
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Drops the controller, so nothing reaches the page any more. */
    public void release() {
        controller = null;
    }

    @Override
    public void afterTextChanged(Editable text) {
        try {
            color = Color.parseColor(text.toString().trim()) | 0xFF000000;
        } catch (IllegalArgumentException ignored) {
            return;
        }
        if (controller != null) {
            controller.previewColor(color);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
