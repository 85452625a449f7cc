package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapPool extends BitmapPool
{
    @Override
    public final void put(final Bitmap bitmap) {
    }
}
