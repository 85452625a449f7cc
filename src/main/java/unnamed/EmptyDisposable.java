package unnamed;

/** A Disposable that holds nothing, handed out where no work was scheduled. */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
        // Nothing is held, so there is nothing to release.
    }
}
