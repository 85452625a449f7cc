package unnamed;

/**
 * The handler of a single-valued key (RepeatedKeyWriter is the one for repeated keys): mode 0
 * ignores the value, any other mode lets the key hand it to the visitor (NamedKey.visit).
 */
public final class ListHandler {

    public final int mode;

    public ListHandler(int mode) {
        this.mode = mode;
    }

    public final void handle(NamedKey key, Object value, ValueVisitor context) {
        switch (mode) {
            case 0:
                break;
            default:
                key.visit(value, context);
        }
    }
}
