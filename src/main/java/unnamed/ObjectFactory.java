package unnamed;

/**
 * A shared object slot of the given kind, kept in a static field by the class that owns it. No
 * file reads anything from these slots yet; the pooled factories (AnimatorFactory) extend
 * BackupUtils2 and are read through getCache().
 */
public final class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }
}
