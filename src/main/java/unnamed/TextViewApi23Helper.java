/*
 * Static pass-throughs that forward each call unchanged to the TextView getter or setter of the
 * same name, covering line-break strategy, hyphenation frequency, and compound drawable tint list
 * and tint mode. The TextView methods it calls exist from Android API level 23 onward. The class
 * is abstract and holds only static members, so it is not instantiated directly.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewApi23Helper {
    public static int getBreakStrategy(final TextView textView) {
        return textView.getBreakStrategy();
    }

    public static ColorStateList getCompoundDrawableTintList(final TextView textView) {
        return textView.getCompoundDrawableTintList();
    }

    public static PorterDuff.Mode getCompoundDrawableTintMode(final TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }

    public static int getHyphenationFrequency(final TextView textView) {
        return textView.getHyphenationFrequency();
    }

    /**
     * The int is handed on without any range check; TextView itself decides which break-strategy
     * constants it accepts.
     */
    public static void setBreakStrategy(final TextView textView, final int breakStrategy) {
        textView.setBreakStrategy(breakStrategy);
    }

    public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList compoundDrawableTintList) {
        textView.setCompoundDrawableTintList(compoundDrawableTintList);
    }

    public static void setCompoundDrawableTintMode(final TextView textView, final PorterDuff.Mode compoundDrawableTintMode) {
        textView.setCompoundDrawableTintMode(compoundDrawableTintMode);
    }

    public static void setHyphenationFrequency(final TextView textView, final int hyphenationFrequency) {
        textView.setHyphenationFrequency(hyphenationFrequency);
    }
}
