package ads;

/**
 * Told by the shared AdManager (addListener/removeListener) that the ads it holds changed, so a
 * screen that shows ad or pro entries (DnaSettingActivity) can refresh them.
 */
public interface AdStateListener {
    void onAdStateChanged();
}
