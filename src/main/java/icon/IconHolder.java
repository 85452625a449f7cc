package icon;

import android.graphics.Bitmap;

/** An item view showing an app icon: where the icon sits and its picture. */
public interface IconHolder {
    float getIconX();

    float getIconY();

    Bitmap getIconBitmap();
}
