package unnamed;

/**
 * Told when the model behind a preview changes, so that the preview loads again.
 */
public interface PreviewObserver {
    void onModelChanged();
}
