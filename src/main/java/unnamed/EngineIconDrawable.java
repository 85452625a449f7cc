package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A search engine's icon (its loaded site icon) for a settings row. Site icons are often smaller
 * than the row's icon slot, so the bitmap is filtered when scaled.
 */
public final class EngineIconDrawable extends BitmapDrawable {

    public EngineIconDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
        setFilterBitmap(true);
        setAntiAlias(true);
    }
}
