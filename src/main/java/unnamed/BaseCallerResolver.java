package unnamed;

/**
 * A logging platform: what the logger asks of the runtime it runs on (the caller's class). The
 * loader (LoggingPlatformLoader) takes the shared instance, or else the first class named in
 * platformClassNames that can be built.
 */
public abstract class BaseCallerResolver {
    public static final String[] platformClassNames = {
            "unnamed.CallerClassResolver",
    };
}
