package unnamed;

/**
 * The handler of a single-valued key (RepeatedKeyWriter is the one for repeated keys): mode 0
 * ignores the value, any other mode hands it to the context under the key's name.
 */
public final class ListHandler {

    public final int mode;

    public ListHandler(int mode) {
        this.mode = mode;
    }

    public final void handle(NamedKey key, Object value, HandlerContext context) {
        switch (mode) {
            case 0:
                break;
            default:
                context.handle(value, key.name);
        }
    }
}
