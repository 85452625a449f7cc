/*
 * Glide RequestManagerFactory extension that redeclares build, taking the Glide instance,
 * lifecycle, tree node and context used to create a RequestManager.
 */
package unnamed;

import com.bumptech.glide.RequestManager;

import android.content.Context;

public interface ViewFactory2 extends com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
    RequestManager build(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode node, Context context);
}
