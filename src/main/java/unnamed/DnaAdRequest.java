package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Posted to a text view: kind 0 applies a loaded typeface with its style. */
public final class DnaAdRequest implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;
    public final int kind;

    public DnaAdRequest(TextView textView, Typeface typeface, int style, int kind) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public void run() {
        textView.setTypeface(typeface, style);
    }
}
