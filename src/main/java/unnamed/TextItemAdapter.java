/*
 * Recycler adapter that shows each line of ConsoleManager's active session in a plain TextView.
 * The item count comes from getLineCount. Binding reads the line while holding the model's
 * monitor, then applies text, size, typeface and a color chosen by the line's kind. Lines with a
 * clickAction are underlined and get a click listener and a spoken description; every line gets a
 * long-click listener.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class TextItemAdapter extends RecyclerBaseAdapter {

    public final ConsoleManager model;
    public ColorPalette colorResolver;
    public Typeface typeface;
    /**
     * TextView.setTextSize(float) treats this as scaled pixels.
     */
    public int textSize = 13;

    public TextItemAdapter(ConsoleManager model, ColorPalette colorResolver, Typeface typeface) {
        this.model = model;
        this.colorResolver = colorResolver;
        this.typeface = typeface;
    }

    @Override
    public final int getItemCount() {
        return model.getLineCount();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        TextLineHolder itemHolder = (TextLineHolder) holder;
        OutputLine line;
        // The read holds the model's monitor, so it cannot overlap other code that synchronizes on
        // the model.
        synchronized (model) {
            line = (OutputLine) model.activeSession.lines.get(position);
        }
        itemHolder.textView.setText(line.text);
        itemHolder.textView.setTextSize(textSize);
        itemHolder.textView.setTypeface(typeface);
        itemHolder.textView.setTextColor(colorResolver.colorFor(line.kind));
        View itemView = itemHolder.textView;
        // Clickable lines are described through R.string.cli_clickable with the line text filled
        // in.
        itemView.setContentDescription(line.clickAction == null
                ? line.text
                : itemView.getContext().getString(R.string.cli_clickable, line.text)
        );
        TextView textView = itemHolder.textView;
        // 8 is the underline paint flag: clickable lines are underlined
        textView.setPaintFlags(line.clickAction == null
                ? textView.getPaintFlags() & (~8)
                : textView.getPaintFlags() | 8
        );
        // Both branches set state, clearing the listener and underline when there is no
        // clickAction, because a recycled holder may still carry them from a clickable line.
        itemHolder.textView.setOnClickListener(line.clickAction == null
                ? null
                : new ClickListener(7, line)
        );
        itemHolder.textView.setOnLongClickListener(new LineLongClickListener(0, line));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows fill the parent's width and wrap their height, with 3 px of padding above and
        // below.
        TextView textView = new TextView(parent.getContext());
        textView.setTypeface(typeface);
        textView.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 3, 0, 3);
        return new TextLineHolder(textView);
    }
}
