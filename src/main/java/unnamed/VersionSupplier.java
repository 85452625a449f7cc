package unnamed;

/** The options a cloud function call carries through its steps (PageManager.callFunction). */
public final class VersionSupplier {
    public final int kind;

    public VersionSupplier(int kind) {
        this.kind = kind;
    }
}
