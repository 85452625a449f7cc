package unnamed;

import android.util.SparseArray;

/**
 * Node of the emoji lookup trie, keyed by codepoint: following a glyph's codepoints from the root
 * ends at the node that holds the glyph.
 */
public final class EmojiTrieNode {
    public final SparseArray<EmojiTrieNode> children;
    public EmojiGlyph glyph;

    public EmojiTrieNode() {
        this(1);
    }

    public EmojiTrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public EmojiTrieNode get(int codepoint) {
        return children.get(codepoint);
    }

    /** Adds glyph under its codepoints start..end (inclusive). */
    public void put(EmojiGlyph glyph, int start, int end) {
        int codepoint = glyph.getCodepointAt(start);
        EmojiTrieNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiTrieNode();
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(glyph, start + 1, end);
        } else {
            node.glyph = glyph;
        }
    }
}
