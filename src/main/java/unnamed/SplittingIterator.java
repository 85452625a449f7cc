/*
 * Lazily splits toSplit into strings: hasNext computes the next piece into nextValue, and next
 * hands it out. Subclasses find pieces: separatorEnd gives where the current piece stops, or -1
 * when none remains, and separatorStart gives where the following piece begins. Each piece is
 * stripped at both ends of characters the trimmer accepts. Empty pieces are skipped when omitEmpty
 * is set, and limit caps how many pieces are made.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplittingIterator implements Iterator<String> {

    public final AndroidCompatUtils trimmer;
    public final boolean omitEmpty;

    public final CharSequence toSplit;
    public int state = 2;
    public int offset = 0;
    public int limit;

    public SplittingIterator(final TextPattern splitter, final CharSequence input) {
        this.trimmer = splitter.filter;
        this.omitEmpty = splitter.caseSensitive;
        this.limit = splitter.limit;
        this.toSplit = input;
    }

    @Override
    public final boolean hasNext() {
        // state is 4 while a piece is being searched for, so a re-entrant call fails here.
        com.google.common.base.Preconditions.checkState(this.state != 4);
        switch (MathUtils.ordinalOf(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                int start = this.offset;
                String out;
                while (true) {
                    if (this.offset == -1) {
                        this.state = 3;
                        out = null;
                        break;
                    }
                    int e1 = this.separatorEnd(this.offset);
                    final CharSequence input = this.toSplit;
                    int end;
                    if (e1 == -1) {
                        end = input.length();
                        this.offset = -1;
                    } else {
                        end = e1;
                        this.offset = this.separatorStart(e1);
                    }
                    // A zero-width match at start is stepped over by one character so the search
                    // moves on; stepping past the end finishes the input.
                    if (this.offset == start) {
                        ++this.offset;
                        if (this.offset > input.length()) {
                            this.offset = -1;
                        }
                    } else {
                        int start2 = start;
                        while (start2 < end && this.trimmer.isSeparator(input.charAt(start2))) {
                            ++start2;
                        }
                        int end2 = end;
                        while (end2 > start2 && this.trimmer.isSeparator(input.charAt(end2 - 1))) {
                            --end2;
                        }
                        // An empty trimmed piece with omitEmpty set is skipped, and the search
                        // restarts from the new offset.
                        if (this.omitEmpty && start2 == end2) {
                            start = (this.offset);
                        } else {
                            // When only one more piece is allowed, it runs to the end of the
                            // input, trimmed at its tail. With limit 2 on a,b,c the pieces are a
                            // and b,c.
                            if (this.limit == 1) {
                                end2 = input.length();
                                for (this.offset = -1; end2 > start2 && this.trimmer.isSeparator(input.charAt(end2 - 1)); --end2) {}
                            } else {
                                --this.limit;
                            }
                            out = input.subSequence(start2, end2).toString();
                            break;
                        }
                    }
                }
                this.nextValue = out;
                // state 3 marks the input as used up, so no value is offered.
                if (this.state == 3) {
                    return false;
                }
                this.state = 1;
                return true;
        }
    }

    @Override
    public final String next() {
        if (this.hasNext()) {
            this.state = 2;
            final String result = this.nextValue;
            this.nextValue = null;
            return result;
        }
        ExceptionFactory.throwNoSuchElement();
        return null;
    }
    public String nextValue;

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public abstract int separatorStart(final int start);

    public abstract int separatorEnd(final int separatorPosition);
}
