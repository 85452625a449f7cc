/*
 * Turns each ContentKey in items into a single-line TextView chip shown by a RecyclerView.
 * onCreateViewHolder builds the bare view, sizing it in dp. onBindViewHolder fills in the text, an
 * accessibility label picked by the chip's type, and theme colours, and attaches click handlers
 * bound to that chip. The palette, the backgrounds array and both listeners are public fields that
 * are set from outside.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class ChipAdapter extends RecyclerBaseAdapter {

    public Typeface fontTypeface;

    public final ArrayList items = new ArrayList();

    public int textSize = 13;

    /**
     * Three background templates indexed by chip type. Each bind builds a new drawable from a
     * template's constant state, so every slot must be filled before a palette is set.
     */
    public final GradientDrawable[] backgrounds = new GradientDrawable[3];

    public ClickListener2 clickListener;

    public ClickListener2 longClickListener;

    public ColorPalette themeProvider;

    public ChipAdapter(Typeface typeface) {
        fontTypeface = typeface;
    }

    /**
     * Scales dp by screen density and rounds, e.g. 10 dp at density 2.75 gives 27.5, which rounds
     * to 28 px.
     */
    public static int dpToPx(TextView textView, int i) {
        return Math.round(((float) i) * textView.getResources().getDisplayMetrics().density);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        ContentKey chip = (ContentKey) items.get(i);
        TextView textView = textViewHolder.textView;
        textView.setText(chip.name);
        textView.setTextSize((float) textSize);
        textView.setTypeface(this.fontTypeface);
        int type = chip.type;
        int kind = MathUtils.classify(type);
        // MathUtils.classify result 1 gives the app label, 2 alias, 3 contact and any other value
        // command, followed by a comma and the chip name.
        textView.setContentDescription(textView.getContext().getString(kind != 1 ? kind != 2 ? kind != 3 ? R.string.cli_chip_command : R.string.cli_chip_contact : R.string.cli_chip_alias : R.string.cli_chip_app) + ", " + chip.name);
        ColorPalette palette = this.themeProvider;
        // With no palette, the text colour and background are left as they were, so a recycled
        // view keeps its earlier styling.
        if (palette != null) {
            textView.setTextColor(palette.textColor);
            // Background per chip type: type 2 uses the first, type 4 the second, all others the third
            textView.setBackground(this.backgrounds[type == 2 ? 0 : type != 4 ? 2 : 1].getConstantState().newDrawable());
        }
        // New handlers are made on each bind so they capture the chip now at this position rather
        // than one bound to the view earlier.
        textView.setOnClickListener(new ClickDispatcher3(2, this, chip));
        textView.setOnLongClickListener(new LongClickHandler(50, this, chip));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxWidth(dpToPx(textView, 180));
        textView.setPadding(dpToPx(textView, 10), 0, dpToPx(textView, 10), 0);
        // Chips longer than 180 dp are cut in the middle.
        OverlayLayoutParams layoutParams = new OverlayLayoutParams(OverlayLayoutParams.WRAP_CONTENT, OverlayLayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, dpToPx(textView, 6), 0);
        textView.setLayoutParams(layoutParams);
        return new TextViewHolder(textView);
    }
}
