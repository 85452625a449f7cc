/*
 * A plain mutable holder grouping a view, its name, transition values, window id, scene root and
 * animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
    public View view;
    public String name;
    public TransitionValues transition;
    public WindowId windowId;
    public SceneRoot sceneRoot;
    public Animator animator;
}
