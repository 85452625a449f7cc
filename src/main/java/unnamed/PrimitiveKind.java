package unnamed;

/**
 * Which primitive a keyset is read as (MultiTaskAction.getPrimitive): 0 authenticated encryption,
 * 1 deterministic authenticated encryption, 2 MAC, 3 signing, any other verifying.
 */
public final class PrimitiveKind {
    public final int kind;

    public PrimitiveKind(int kind) {
        this.kind = kind;
    }
}
