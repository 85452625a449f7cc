package itemview;

/**
 * A home item view through edit mode: it shakes while the page is edited, and turns active or
 * idle with its preview state.
 */
public interface ItemLifecycleListener {
    void startShaking();

    void stopShaking();

    void onStateActive();

    void onStateIdle();
}
