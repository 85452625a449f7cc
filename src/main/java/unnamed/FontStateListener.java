package unnamed;

/**
 * Font settings page hook: open cloud fonts for the rewarded access window after a reward.
 */
public interface FontStateListener {
    void updateCloudFontsExpiry();

    void refreshState();
}
