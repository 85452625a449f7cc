/*
 * Lazily splits a string on commas and yields each piece as an Iterator of strings. hasNext
 * computes the next piece once and caches it in current, moving state from 2 (needs computing)
 * through 4 (computing) to 1 (ready) or 3 (finished). next takes the cached piece and resets state
 * to 2. The scan position lives in start, which becomes -1 once the last piece has been cut.
 */
package unnamed;

import java.util.Iterator;

public final class CommaSplitIterator implements Iterator {

    public String current;

    /**
     * State codes: 2 means no piece is cached, 1 means a piece is waiting in current, 3 means the
     * input is used up, and 4 means a computation is in progress. State 0 makes hasNext throw a
     * NullPointerException through throw null.
     */
    public int state = 2;

    public int start = 0;

    /**
     * Counts how many more pieces may be split off; when it reaches 1, the next piece runs to the
     * end of the input even if it holds commas. Starting at Integer.MAX_VALUE, it never limits
     * ordinary input.
     */
    public int remaining = Integer.MAX_VALUE;

    public final String input;

    public CommaSplitIterator(String input) {
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        String string = null;
        int state = this.state;
        if (state != 4) {
            switch (state) {
                case 0:
                    throw null;
                case 1:
                    return true;
                case 3:
                    return false;
                default:
                    // The state is marked as computing first, so a re-entrant hasNext during the
                    // scan hits the failState branch.
                    this.state = 4;
                    // i is where the piece begins; the inner scan finds where it ends.
                    int i = this.start;
                    while (true) {
                        int index = this.start;
                        // A start of -1 means the piece cut last time reached the end of the
                        // input, so iteration is over.
                        if (index == -1) {
                            this.state = 3;
                            break;
                        }
                        String string2 = this.input;
                        int length = string2.length();
                        Checks.checkPositionIndex(index, length);
                        // Find the next comma, or -1 if there is none.
                        while (true) {
                            if (index >= length) {
                                index = -1;
                                break;
                            }
                            if (string2.charAt(index) == ',') {
                                break;
                            }
                            index++;
                        }
                        int next;
                        // With no comma left, this piece ends at the input's end, and start is set
                        // to -1 so the following call finishes. Example: for "a,b" the first call
                        // cuts "a" (comma at 1, start becomes 2), the second cuts "b" up to the
                        // end, and start becomes -1.
                        if (index == -1) {
                            index = string2.length();
                            this.start = -1;
                            next = -1;
                        } else {
                            // A comma was found at index, so the piece ends just before it and the
                            // next scan starts right after it.
                            next = index + 1;
                            this.start = next;
                        }
                        if (next == i) {
                            next++;
                            this.start = next;
                            if (next > string2.length()) {
                                this.start = -1;
                            }
                            continue;
                        }
                        if (i < index) {
                            string2.charAt(i);
                        }
                        if (i < index) {
                            string2.charAt(index - 1);
                        }
                        int i17 = this.remaining;
                        // This is the last allowed piece, so it is extended to the end of the
                        // input and iteration stops after it.
                        if (i17 == 1) {
                            index = string2.length();
                            this.start = -1;
                            if (index > i) {
                                string2.charAt(index - 1);
                            }
                        } else {
                            this.remaining = i17 - 1;
                        }
                        string = string2.subSequence(i, index).toString();
                        break;
                    }
                    // current stays null when the input was already exhausted.
                    this.current = string;
                    if (this.state != 3) {
                        this.state = 1;
                        return true;
                    } else {
                        return false;
                    }
            }
        } else {
            ErrorReporter5.failState();
            return false;
        }
    }

    @Override
    public final Object next() {
        // hasNext reuses a piece already cached in state 1, so calling hasNext before next never
        // skips a piece.
        if (hasNext()) {
            // Resetting to 2 makes the following hasNext scan for a new piece; clearing current
            // drops the reference that is handed out.
            this.state = 2;
            String current = this.current;
            this.current = null;
            return current;
        }
        // Reached only when no pieces remain.
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
