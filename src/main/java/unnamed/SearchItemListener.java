package unnamed;

/**
 * Receives the item picked for the search panel's media card: a MergeState filled by the media
 * notification loader (track, artwork, title, subtitle, content intent, controller, active flag).
 */
public interface SearchItemListener {
    void onItemSelected(MergeState item);
}
