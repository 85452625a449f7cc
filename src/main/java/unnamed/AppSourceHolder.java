package unnamed;

/** Holds the app source whose database a task reads. */
public final class AppSourceHolder {
    public final AppSource source;

    public AppSourceHolder(AppSource source) {
        this.source = source;
    }
}
