package unnamed;

/** The registry of installed apps an app-info action reads its context from. */
public final class AppRegistry {
    public Object context;
}
