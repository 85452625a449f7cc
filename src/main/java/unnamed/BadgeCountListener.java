package unnamed;

/** Told by BadgeStore when an app's badge count changes (0 when its badge went away). */
public interface BadgeCountListener {
    void onCountChanged(int count, String key);
}
