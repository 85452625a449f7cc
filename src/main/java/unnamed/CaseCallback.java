package unnamed;

/**
 * Lazily supplied values, picked by kind. Kind 3 is the store of EditConfig's show interval: the
 * preferences the last-shown stamps of the edit page's native ad are read from (ElapsedCheck) and
 * written to.
 */
public final class CaseCallback implements Provider3 {
    public final int kind;

    public CaseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kind 3 is the only kind the program builds.
        return PrefsStore.getInstance();
    }
}
