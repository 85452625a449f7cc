package unnamed;

/**
 * A CharSequence view of the char array that AppendableWriter is writing, so the chars go to the
 * Appendable without a copy; toString builds the String once per array.
 */
public final class CharArraySequence implements CharSequence {
    public char[] chars;
    public String cachedString;

    @Override
    public int length() {
        return chars.length;
    }

    @Override
    public char charAt(int index) {
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            cachedString = new String(chars);
        }
        return cachedString;
    }
}
