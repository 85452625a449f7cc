package unnamed;

import com.bumptech.glide.RequestManager;

import android.content.Context;

public interface RequestManagerFactory
{
    RequestManager createRequestManager(final com.bumptech.glide.a glide, final LifecycleListener3 lifecycleListener, final ListUtils listUtils, final Context context);
}
