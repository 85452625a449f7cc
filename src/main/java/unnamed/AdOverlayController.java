package unnamed;

/**
 * Overlay control keyed by an owner object, covering binding, session creation and release.
 */
public interface AdOverlayController extends ResumeCallback {

    boolean isVisible();

    void bind(Object owner, TriFunction callback);

    Marker createSession(Object owner, TriFunction callback);

    void release(Object owner);
}
