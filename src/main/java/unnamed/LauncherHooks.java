package unnamed;

import android.content.Context;

/** Optional launcher hooks: prepared with the context, reset, and offered label callbacks first. */
public interface LauncherHooks {
    void prepare(Context context);

    void reset();

    boolean handleCallback(BaseActivity activity, LabelCallback callback);
}
