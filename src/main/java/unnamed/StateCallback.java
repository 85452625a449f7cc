package unnamed;

import android.content.Context;

/**
 * Applies an enabled flag with a context, animated or immediately.
 */
public interface StateCallback {
    public abstract void apply(Context mContext, boolean enabled, boolean animate);
}
