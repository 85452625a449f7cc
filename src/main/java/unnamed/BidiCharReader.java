/*
 * Walks a CharSequence backwards and returns the Unicode directionality of each preceding code
 * point, taking chars below U+0700 from a precomputed table.
 */
package unnamed;

public final class BidiCharReader {
    // Cached directionality for chars below U+0700
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    public int position;
    public char lastChar;
    public final CharSequence text;
    public final int length;

    public BidiCharReader(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Requires position above 0. Steps back two units over a surrogate pair and one otherwise, and
     * leaves the last unit read in lastChar.
     */
    public final byte previousDirectionality() {
        CharSequence text = this.text;
        lastChar = text.charAt(position - 1);
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, position);
            position -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        position--;
        char lastChar = this.lastChar;
        return lastChar < '\u0700' ? DIRECTIONALITY_TABLE[lastChar] : Character.getDirectionality(lastChar);
    }

    static {
        // Fills one entry for each char from 0 to 1791, matching the table length.
        for (int i = 0; i < 1792; i++) {
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
        }
    }
}
