package unnamed;

/**
 * Builds text one character or one hex number at a time; length is the number of characters so
 * far.
 */
public final class TrieBuilder {
    public final StringBuilder text = new StringBuilder();
    public int length;

    public final TrieBuilder appendChar(int c) {
        text.append((char) c);
        length = text.length();
        return this;
    }

    /**
     * Lower-case hex without leading zeros.
     */
    public final TrieBuilder appendHex(int value) {
        text.append(Integer.toHexString(value));
        length = text.length();
        return this;
    }

    /** Moves the first count characters of source to the end of this one. */
    public final void append(TrieBuilder source, int count) {
        text.append(source.text, 0, count);
        source.text.delete(0, count);
        source.length = source.text.length();
        length = text.length();
    }

    public final String build() {
        return text.toString();
    }
}
