package unnamed;

import android.content.Context;

/** Stand-in for a Google SDK's context-bound entry source of its Dagger component. */
public final class ContextAction implements ColorSource {
    public ContextAction(Context context, int kind) {
    }
}
