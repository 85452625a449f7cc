package unnamed;

/** The empty message-info codec: the fallback at the end of a codec list, supporting no type. */
public final class CodecHelper implements Codec {
    public final int kind;

    public CodecHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean supports(Class type) {
        return false;
    }

    /** Callers ask supports first, so no type reaches here. */
    @Override
    public Object getFactory(Class type) {
        throw new IllegalStateException("This should never be called.");
    }
}
