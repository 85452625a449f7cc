package unnamed;

/**
 * The builder of an ItemPresenterParams message: it holds one new message of the default
 * instance's type, which the subclass's setters fill after ensureMutable, and build hands it out.
 */
public abstract class BaseItemPresenter<T> implements Cloneable {
    public final ItemPresenterParams defaultInstance;
    public ItemPresenterParams message;

    public BaseItemPresenter(ItemPresenterParams defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance.newInstance();
    }

    /** Makes sure the message being built is not the shared default instance. */
    public final void ensureMutable() {
        if (this.message == this.defaultInstance) {
            this.message = this.defaultInstance.newInstance();
        }
    }

    public final ItemPresenterParams buildPartial() {
        return this.message;
    }

    /** The built message; one that lacks required fields is refused. */
    public final ItemPresenterParams build() {
        ItemPresenterParams built = buildPartial();
        if (!ItemPresenterParams.checkInitialized(built, true)) {
            throw new IllegalStateException("Message was missing required fields.");
        }
        return built;
    }

    public final ItemPresenterParams getDefaultInstanceForType() {
        return this.defaultInstance;
    }
}
