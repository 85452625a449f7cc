package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;

/**
 * A Glide request whose chained calls keep this type, as GlideRequestManager hands it out.
 */
public class ImageRequest<T> extends RequestBuilder<T> {
    public ImageRequest(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    public ImageRequest<T> signature(Key key) {
        return (ImageRequest<T>) super.signature(key);
    }
}
