package unnamed;

// A sync of the stored items after a component changed: the changed component (may be empty)
// and the store the surviving items are saved to.
public final class ComponentSyncTask {
    public final String component;
    public final Object config;

    public ComponentSyncTask(String component, Object config) {
        this.component = component;
        this.config = config;
    }
}
