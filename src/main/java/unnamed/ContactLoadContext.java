package unnamed;

// A contacts load and the page it fills.
public final class ContactLoadContext {
    public final Object page;

    public ContactLoadContext(Object page) {
        this.page = page;
    }
}
