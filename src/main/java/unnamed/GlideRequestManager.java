/*
 * Specializes Glide's RequestManager so request builders come back as ImageRequest and stored
 * options are always ImageRequestOptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager
{

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode node, Context context)
    {
        super(glide, lifecycle, node, context);
    }

    @Override
    public final <T> ImageRequest<T> as(Class<T> class1)
    {
        // Every typed request built here is an ImageRequest bound to this manager's Glide instance
        // and context.
        return new ImageRequest<>(glide, this, class1, context);
    }

    @Override
    public final ImageRequest<Bitmap> asBitmap()
    {
        // The cast relies on the superclass building its request through the overridden as().
        return (ImageRequest<Bitmap>)super.asBitmap();
    }

    @Override
    public final ImageRequest<Drawable> asDrawable()
    {
        // Going through as() gives drawable loads an ImageRequest as well.
        return as(Drawable.class);
    }

    @Override
    public final ImageRequest<Drawable> load(Uri uri)
    {
        return (ImageRequest<Drawable>)super.load(uri);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options)
    {
        // Options already of the subtype are stored as they are. Others are applied onto a new
        // ImageRequestOptions, so the stored options always have the subtype.
        if (options instanceof ImageRequestOptions)
        {
            super.setRequestOptions(options);
            return;
        } else
        {
            super.setRequestOptions((new ImageRequestOptions()).apply(options));
            return;
        }
    }
}
