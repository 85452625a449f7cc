package unnamed;

/** The one shared default an AppBridge provider hands out (AppBridge.get); it holds no state. */
public enum SharedDefault {
    INSTANCE
}
