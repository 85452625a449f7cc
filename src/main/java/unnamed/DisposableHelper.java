package unnamed;

/**
 * The marker a disposable reference holds once it has been disposed (CallbackObserver and the
 * subscription swap in DispatchAdapter compare against it); disposing it again does nothing.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
