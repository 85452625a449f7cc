/*
 * Tests whether a CharSequence is a PrecomputedText. The constructor's capacity argument is
 * accepted but not stored.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker {

    public final boolean matchesText(CharSequence charSequence) {
        // null is not an instance of any type, so null gives false.
        if (!(charSequence instanceof PrecomputedText)) {
            return false;
        }
        return true;
    }

    public PrecomputedTextChecker(int capacity) {
    }
}
