package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Two roles, chosen by kind:
 * <ul>
 * <li>0: the bounds of a window-insets animation (WindowInsetsAnimator): first is the lower
 * bound, second the upper bound, both Insets2.</li>
 * <li>12: the completion listener ServiceConnectTask puts on a pending service call's task:
 * first is the ReviewManager, second the call's TaskCompleter, which leaves the manager's
 * pending list once its task completes.</li>
 * </ul>
 */
public final class InsetsAnimationBounds implements OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public InsetsAnimationBounds(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        if (this.kind == 12) {
            ReviewManager manager = (ReviewManager) this.first;
            synchronized (manager.lock) {
                manager.pendingCallbacks.remove((TaskCompleter) this.second);
            }
        }
    }
}
