package unnamed;

import java.util.concurrent.Executor;

/** Where the settings page's mode previews are drawn: renderer runs their RenderJobs off the main thread. */
public final class PreviewEnvironment {
    public static final PreviewEnvironment INSTANCE = new PreviewEnvironment();

    public final Executor renderer = ThreadUtils::executeCached;

    public static PreviewEnvironment get() {
        return INSTANCE;
    }
}
