package unnamed;

/** Told of each emoji sequence ResourceHolder.segment finds; a() gives the segmentation's result. */
public interface EmojiProcessCallback {
    boolean b(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object a();
}
