package unnamed;

/**
 * Font settings page hooks: refresh the stored font state, and open cloud fonts for the rewarded
 * access window after a reward.
 */
public interface FontStateListener {
    void refreshState();

    void updateCloudFontsExpiry();
}
