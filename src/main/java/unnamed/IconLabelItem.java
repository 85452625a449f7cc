/*
 * Menu item view: a vertical LinearLayout with a 22dp icon above a label of at most two lines. A
 * click goes to a MenuItemClickListener built from the DeskView and the index. onMeasure shrinks
 * the label's text size until its widest line-break piece fits the available width.
 * measureMaxWidth does the measuring with a reusable TextPaint and a line BreakIterator.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.BreakIterator;

public final class IconLabelItem extends LinearLayout {

    public final int index;

    public final ImageView icon;

    public final TextView label;

    public IconLabelItem(
        Context context, int index, int labelRes, int iconRes, DeskView deskView) {
        super(context);
        this.measurePaint = new TextPaint();
        this.index = index;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setMinimumHeight(UiUtils.dpToPx(context, 58.0f));
        this.setPadding(
                UiUtils.dpToPx(context, 2.0f),
                UiUtils.dpToPx(context, 6.0f),
                UiUtils.dpToPx(context, 2.0f),
                UiUtils.dpToPx(context, 6.0f));
        // The whole item carries the description, and both children are hidden from accessibility,
        // so screen readers announce the item once.
        this.setContentDescription(context.getString(labelRes));
        this.icon = new ImageView(context);
        this.icon.setImageResource(iconRes);
        this.icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.addView(this.icon, new LinearLayout.LayoutParams(
                UiUtils.dpToPx(context, 22.0f),
                UiUtils.dpToPx(context, 22.0f)));
        this.label = new TextView(context);
        UiUtils.applyFontWeight(this.label, 400);
        this.label.setText(labelRes);
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        this.label.setGravity(Gravity.CENTER);
        this.label.setMaxLines(2);
        this.label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = UiUtils.dpToPx(context, 4.0f);
        this.addView(this.label, params);
        this.setOnClickListener(new MenuItemClickListener(deskView, index, 4));
    }

    /** Returns the width of the widest line piece at the given text size. */
    public final float measureMaxWidth(String text, BreakIterator breakIterator, float textSize) {
        int end;
        TextPaint textPaint = this.measurePaint;
        textPaint.setTextSize(textSize);
        float maxWidth = 0.0f;
        // first() resets the iterator, so the same iterator can be measured again at other sizes.
        // Empty text yields no pieces and returns 0.
        int start = breakIterator.first();
        for (int i = breakIterator.next(); i != -1; i = breakIterator.next()) {
            end = i;
            // Trailing whitespace is trimmed, so in "Open apps" the pieces "Open " and "apps" are
            // measured as "Open" and "apps".
            while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
                --end;
            }
            maxWidth = Math.max(maxWidth, textPaint.measureText(text, start, end));
            start = i;
        }
        return maxWidth;
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float spSize;
        // Room for text is the measured width minus the item padding and the label's compound
        // padding.
        int available = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        TextView textView = this.label;
        available -= textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so spSize is 11sp in pixels and follows the user's
        // font scale.
        float size = spSize = TypedValue.applyDimension(
                2,
                11.0f,
                displayMetrics);
        // minSize is the smaller of 11sp and 11dp. It is below spSize only when the font scale is
        // above 1, so shrinking happens only then.
        float minSize = Math.min(spSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, displayMetrics));
        // Shrink the scaled text size, not below the unscaled one, until every line piece fits
        if (available > 0 && spSize > minSize) {
            String text = textView.getText().toString();
            BreakIterator breakIterator = BreakIterator.getLineInstance(textView.getTextLocale());
            breakIterator.setText(text);
            // Copies the label's paint so the measurements use its typeface, while the size is set
            // on each call.
            this.measurePaint.set(textView.getPaint());
            float width = this.measureMaxWidth(text, breakIterator, spSize);
            if (width <= (float)available) {
                size = spSize;
            } else {
                // The first guess scales down in proportion, so spSize 44, width 120 and available
                // 100 give about 36.7. The loop then steps down 1px until the text fits or minSize
                // is reached.
                size = Math.max(minSize, spSize * (float)available / width);
                while (size > minSize && this.measureMaxWidth(text, breakIterator, size) > (float)available) {
                    size = Math.max(minSize, size - 1.0f);
                }
            }
        }
        // When no shrinking applies, size is spSize, which undoes any earlier shrink. setTextSize
        // is skipped when the size is unchanged because it requests a new layout.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final TextPaint measurePaint;
}
