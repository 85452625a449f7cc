package unnamed;

/** The emoji metadata repository segment walks: d is the root node of its code point tree. */
public final class MetadataRepo {
    public final EmojiTreeNode d = new EmojiTreeNode();
}
