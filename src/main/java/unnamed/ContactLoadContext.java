package unnamed;

/** What a contacts load works for: the page the contacts go to. */
public final class ContactLoadContext {
    public final Object page;

    public ContactLoadContext(Object page) {
        this.page = page;
    }
}
