package unnamed;

import android.util.SparseArray;

/** A node of the emoji code point tree (ResourceHolder.segment): children by code point, and the emoji ending here. */
public final class EmojiTreeNode {
    public SparseArray a;
    public EmojiMetadata b;
}
