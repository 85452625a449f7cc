package unnamed;

/**
 * Three final references, each assigned once in the constructor.
 */
public final class ServiceBundle {
    public final AppController provider;
    public final FirstRunDraftUpdater store;
    public final SettingGroup source;

    public ServiceBundle(AppController provider, FirstRunDraftUpdater store, SettingGroup source) {
        this.provider = provider;
        this.store = store;
        this.source = source;
    }
}
