/*
 * Creates a Glide RequestManager from a Glide instance, a lifecycle, a request-manager tree node
 * and a context.
 */
package unnamed;

import com.bumptech.glide.RequestManager;

import android.content.Context;

public interface RequestManagerFactory
{
    RequestManager createRequestManager(final com.bumptech.glide.Glide glide, final com.bumptech.glide.manager.Lifecycle lifecycleListener, final com.bumptech.glide.manager.RequestManagerTreeNode listUtils, final Context context);
}
