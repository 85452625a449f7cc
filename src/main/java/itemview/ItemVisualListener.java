package itemview;

/** A home item view whose look follows its preview state (idle or active). */
public interface ItemVisualListener {
    void onPreviewStateChanged();
}
