package unnamed;

/**
 * Base of a controller that builds a view for the launcher: the launcher (host, also its
 * context) and a kind. init builds the controller's views; refreshEntries rebuilds its content.
 */
public abstract class BaseViewController {
    public final Object host;
    public final int kind;

    public BaseViewController(ComponentContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public abstract void init();

    public abstract void refreshEntries();
}
