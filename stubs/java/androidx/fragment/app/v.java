package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

// Stand-in for one fragment state operation under its short name: a is the view state it moves
// to (View.VISIBLE, INVISIBLE or GONE), and a() marks it complete and runs its completion
// listeners once.
public class v {
    public final int a;
    public final Fragment fragment;
    private final List<Runnable> completionListeners = new ArrayList<>();
    private boolean complete;

    public v(int finalState, Fragment fragment) {
        this.a = finalState;
        this.fragment = fragment;
    }

    public void addCompletionListener(Runnable listener) {
        completionListeners.add(listener);
    }

    public boolean isComplete() {
        return complete;
    }

    /** Completes the operation. */
    public void a() {
        if (complete) {
            return;
        }
        complete = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }

    @Override
    public String toString() {
        return "Operation{finalState=" + a + ", fragment=" + fragment + "}";
    }
}
