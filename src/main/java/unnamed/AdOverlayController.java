/*
 * Contract for an overlay that reports whether it is visible, binds or opens a session for an
 * owner with a three-argument callback, and releases that owner.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface AdOverlayController extends ResumeCallback {

    boolean isVisible();

    void bind(Object owner, Function3 callback);

    Marker createSession(Object owner, Function3 callback);

    void release(Object owner);
}
