package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A drawable made from a loaded bitmap.
 */
public final class LoadedDrawable extends BitmapDrawable {
    public LoadedDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
