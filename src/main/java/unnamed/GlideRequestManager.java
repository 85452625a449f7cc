package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class GlideRequestManager extends tu4
{

    public GlideRequestManager(com.bumptech.glide.a glide, bi3 lifecycle, wu4 node, Context context)
    {
        super(glide, lifecycle, node, context);
    }

    @Override
    public final lu4 k(Class class1)
    {
        return new ImageRequest(a, this, class1, b);
    }

    @Override
    public final lu4 l()
    {
        return (ImageRequest)super.l();
    }

    @Override
    public final lu4 m()
    {
        return (ImageRequest)k(Drawable.class);
    }

    @Override
    public final lu4 p(Uri uri)
    {
        return (ImageRequest)super.p(uri);
    }

    @Override
    public final void s(xu4 options)
    {
        if (options instanceof ImageRequestOptions)
        {
            super.s(options);
            return;
        } else
        {
            super.s((new ImageRequestOptions()).I(options));
            return;
        }
    }
}
