package unnamed;

import java.nio.ByteBuffer;

/**
 * The walk state of ResourceHolder.segment: b is 1 outside a sequence and 2 inside one, c the last
 * code point, d the code points matched, f the current node and g the node of the last complete
 * sequence.
 */
public final class EmojiProcessorStateMachine {
    public final EmojiTreeNode root;
    public int b = 1;
    public int c;
    public int d;
    public Object f;
    public Object g;

    public EmojiProcessorStateMachine(EmojiTreeNode root) {
        this.root = root;
        this.f = root;
    }

    public void b() {
        b = 1;
        f = root;
        d = 0;
    }

    /** A single code point counts as an emoji when it defaults to emoji style or asked for it (U+FE0F). */
    public boolean c() {
        MetadataItem item = ((EmojiTreeNode) f).b.getMetadataItem();
        int offset = item.fieldOffset(6);
        return offset != 0 && ((ByteBuffer) item.buffer).get(offset + item.position) != 0 || c == 65039;
    }
}
