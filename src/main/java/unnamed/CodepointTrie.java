package unnamed;

import android.util.SparseArray;

/**
 * A trie of emoji codepoint sequences: each node maps the next codepoint to a child, and the node
 * at the end of a sequence holds its glyph.
 */
public final class CodepointTrie {
    public final SparseArray children;
    public GlyphEntry entry;

    public CodepointTrie(int capacity) {
        this.children = new SparseArray(capacity);
    }

    public CodepointTrie child(int codepoint) {
        return (CodepointTrie) children.get(codepoint);
    }

    /** Adds entry under its codepoints from start to end (inclusive), creating nodes as needed. */
    public void addEntry(GlyphEntry entry, int start, int end) {
        int codepoint = entry.codepointAt(start);
        CodepointTrie node = child(codepoint);
        if (node == null) {
            node = new CodepointTrie(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.addEntry(entry, start + 1, end);
        } else {
            node.entry = entry;
        }
    }
}
