package unnamed;

/**
 * The align helper of a drop overlay: the overlay holds no items of its own (it only hands
 * drops on), so there is nothing to re-read or lay out.
 */
public final class OverlayAlignHelper implements CallbackListener {
    public final DropOverlayView overlay;

    public OverlayAlignHelper(DropOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public int getCount() {
        return overlay.getItems().size();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Consumer2 consumer) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onResult(ComponentContext context, ItemModel item) {
    }
}
