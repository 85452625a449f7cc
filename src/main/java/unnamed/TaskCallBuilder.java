package unnamed;

/** The description of one Play services API call (NotificationClient): its required features, whether errors auto-resolve, and the remote call. */
public final class TaskCallBuilder {
    public ApiFeature[] features;
    public boolean autoResolve = true;
    public Object call;

    public static TaskCallBuilder builder() {
        return new TaskCallBuilder();
    }

    public TaskCallBuilder build() {
        TaskCallBuilder built = new TaskCallBuilder();
        built.features = features;
        built.autoResolve = autoResolve;
        built.call = call;
        return built;
    }
}
