package unnamed;

/** What an overlay host shows, with the callback told when it is detached. */
public class OverlayState {
    public DetachCallback callback;

    public interface DetachCallback {
        void onDetach(OverlayState state);
    }
}
