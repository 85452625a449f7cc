package unnamed;

/** Asked, for each emoji found in a text, whether to add a span for it over [start, end). */
public interface SpanCallback {
    boolean addSpanFor(CharSequence source, int start, int end, EmojiGlyph glyph);

    /** The text with the spans added so far. */
    Object getResult();
}
