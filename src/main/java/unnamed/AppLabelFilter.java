package unnamed;

/**
 * Decides whether an app label may be shown in a list.
 */
public interface AppLabelFilter {
    boolean accepts(LauncherAppItem label);
}
