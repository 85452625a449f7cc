/*
 * Splits a string into lines lazily: hasNext finds and caches the next line's end and break
 * length, and next returns that slice and steps past the break, so hasNext can be called
 * repeatedly.
 */
package unnamed;

import java.util.Iterator;

/** Iterates over the lines of a string, accepting "\n", "\r" and "\r\n" as line breaks. */
public final class LineIterator implements Iterator, ReadOnlyMarker {
    /**
     * 0 means the next line is not computed yet, 1 means one is ready, and 2 means iteration is
     * over.
     */
    public int state;
    public int position;
    public int lineEnd;
    /**
     * Break length of the ready line: 2 for \r\n, 1 for a lone \n or \r, and -1 for the last line,
     * which ends iteration on the next hasNext.
     */
    public int nextStart;
    public final String text;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        if (state != 0) {
            return state == 1;
        }
        // Length of the line break that ends the line, or -1 for the last line.
        int delimiterLength = 2;
        if (nextStart < 0) {
            state = 2;
            return false;
        }
        int end = text.length();
        int index = position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char current = text.charAt(index);
            if (current != '\n' && current != '\r') {
                index++;
                continue;
            }
            int following = index + 1;
            if (current != '\r' || following >= text.length() || text.charAt(following) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        state = 1;
        nextStart = delimiterLength;
        lineEnd = end;
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            ErrorReporter.noSuchElement();
            return null;
        }
        state = 0;
        int end = lineEnd;
        int start = position;
        // For "a\r\nb", end 1 plus break length 2 moves position to 3, the start of "b".
        position = nextStart + end;
        return text.subSequence(start, end).toString();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
