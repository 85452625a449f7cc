/*
 * Horizontal undo strip: a message fills the free width and an undo action sits at the end. The
 * undo text gets a ConditionalClickListener of kind 28 wrapping the given CleanupRunnable. Colors
 * come from the ValueParser's dark flag, shadow color and position value.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class UndoBar extends LinearLayout
{
    public final TextView messageView;
    
    public UndoBar(final Context context, final ValueParser valueParser, final CleanupRunnable cleanupRunnable) {
        super(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        int backgroundColor;
        if (valueParser.isDark()) {
            // The two packed ARGB backgrounds are chosen by the parser's dark flag.
            backgroundColor = -14737633;
        }
        else {
            backgroundColor = -855310;
        }
        this.setBackgroundColor(backgroundColor);
        // 16dp is converted to pixels and rounded for all four sides; at a display density of 2.0
        // this gives 32 pixels.
        final int round = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.getResources().getDisplayMetrics()));
        this.setPadding(round, round, round, round);
        (this.messageView = new TextView(context)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        UiUtils.applyFontWeight(this.messageView, 400);
        this.messageView.setTextColor(valueParser.getShadowColor());
        this.messageView.setText(R.string.metro_undo_message);
        // Width 0 with weight 1 lets the message take all the space the undo action leaves.
        this.addView(this.messageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        final TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        UiUtils.applyFontWeight(textView, 400);
        textView.setTextColor(valueParser.position);
        textView.setText(R.string.metro_undo);
        textView.setClickable(true);
        textView.setOnClickListener(new ConditionalClickListener(28, cleanupRunnable));
        this.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    
    public void setMessage(CharSequence string) {
        // Null restores the default undo message instead of clearing the text.
        if (string == null) {
            string = this.getContext().getString(R.string.metro_undo_message);
        }
        this.messageView.setText(string);
    }
}
