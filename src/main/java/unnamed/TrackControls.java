/*
 * Forwards speed and pitch changes to the TrackPlayer held in message, calling ensureMutable
 * before each change.
 */
package unnamed;

public final class TrackControls extends BaseItemPresenter {
    public TrackControls(ItemPresenterParams params) {
        super(params);
    }

    public final void setSpeed(int value) {
        ensureMutable();
        ((TrackPlayer) this.message).applySpeed(value);
    }

    public final void setPitch(int value) {
        ensureMutable();
        ((TrackPlayer) this.message).applyPitch(value);
    }
}
