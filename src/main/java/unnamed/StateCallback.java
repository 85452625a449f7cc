package unnamed;

import android.content.Context;

/**
 * Applies an enabled flag with a context, animated or immediately.
 */
public interface StateCallback {
    // Neither implementer (AnimationRunnable, LegacyRebuildHelper) has it and nothing calls it.
    default void apply(Context mContext, boolean enabled, boolean animate) {
    }
}
