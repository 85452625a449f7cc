/*
 * Moves forward through a string with a position index and offers checks and reads at that point:
 * peeking or consuming code points, matching a character or prefix, and slicing text already
 * passed. mode records which constructor built the cursor and affects only toString, which returns
 * the unread rest for mode 0.
 */
package unnamed;

public final class StringCursor {

    public final int mode;
    public int position;
    public String text;

    public StringCursor(final int position, final String text) {
        this.mode = 1;
        this.position = position;
        this.text = text;
    }

    /**
     * Returns the text from i up to the current position, so i must lie between 0 and position.
     */
    public String sliceFrom(final int i) {
        return this.text.substring(i, this.position);
    }

    /**
     * Throws if the cursor is at the end; check hasMore first.
     */
    public boolean matchesChar(final char c) {
        return this.text.charAt(this.position) == c;
    }

    public boolean matchesPrefix(final String s) {
        return this.remaining().startsWith(s);
    }

    public boolean hasMore() {
        return this.position < this.text.length();
    }

    public int peekCodePoint() {
        return this.text.codePointAt(this.position);
    }

    /**
     * Advances by one or two chars, so a surrogate pair is consumed whole.
     */
    public int nextCodePoint() {
        final int cp = this.text.codePointAt(this.position);
        this.position += Character.charCount(cp);
        return cp;
    }

    public String remaining() {
        return this.text.substring(this.position);
    }

    public void advance(final int n) {
        this.position += n;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            default:
                return super.toString();
            case 0:
                return this.remaining();
        }
    }

    /**
     * Leaves text null, so every reading method throws until text is set.
     */
    public StringCursor() {
        this.mode = 2;
    }

    public StringCursor(final String text) {
        this.mode = 0;
        this.position = 0;
        this.text = text;
    }
}
