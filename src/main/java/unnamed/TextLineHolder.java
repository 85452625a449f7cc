package unnamed;

import android.widget.TextView;

/** A row of the console's line list: one TextView per output line. */
public final class TextLineHolder extends BaseViewHolder {
    public final TextView textView;

    public TextLineHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
