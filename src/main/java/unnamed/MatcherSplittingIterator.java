/*
 * Splits text at every single character that the held CharMatcher accepts.
 */
package unnamed;

public final class MatcherSplittingIterator extends SplittingIterator {
    public final TypedHolder2 matcherHolder;

    public MatcherSplittingIterator(TypedHolder2 typedHolder2, TextPattern textPattern, CharSequence charSequence) {
        super(textPattern, charSequence);
        this.matcherHolder = typedHolder2;
    }

    @Override
    public final int separatorEnd(int i) {
        // Each separator is exactly one character wide.
        return i + 1;
    }

    @Override
    public final int separatorStart(int i) {
        CharMatcher matcher = (CharMatcher) this.matcherHolder.payload;
        CharSequence toSplit = this.toSplit;
        int length = toSplit.length();
        // The start index must lie within 0..length, so a search from the very end is allowed and
        // finds nothing.
        Checks.checkPositionIndex(i, length);
        for (; i < length; i++) {
            if (matcher.matches(toSplit.charAt(i))) {
                return i;
            }
        }
        // -1 signals that no separator is left, so the rest of the text is the final piece.
        return -1;
    }
}
