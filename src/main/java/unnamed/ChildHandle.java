/*
 * A disposable child handle that exposes its parent job and a cancelChild hook.
 */
package unnamed;

public interface ChildHandle extends Disposable2 {
    JobHandle getParent();

    boolean cancelChild(Throwable ex);
}
