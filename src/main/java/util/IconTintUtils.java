package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import unnamed.ContextChecks;

/** Tints icons with colour resources and turns icon bitmaps into stored bytes and back. */
public final class IconTintUtils {
    private IconTintUtils() {
    }

    public static void applyTint(Context context, ImageView view, int colorRes) {
        ContextChecks.applyTint(context, view, colorRes);
    }

    /** Tints an icon with the user's icon colour (UserSettings.getIconColor); 0 shows its own colours. */
    public static void applyTint(Context context, ImageView view) {
        int color = com.lanravik.launcher.dna.user.UserSettings.getInstance().getIconColor();
        if (color == 0) {
            view.clearColorFilter();
        } else {
            view.setColorFilter(color);
        }
    }

    public static void setTint(Context context, ImageView view, int colorRes) {
        ContextChecks.applyTint(context, view, colorRes);
    }

    public static void tint(Context context, ImageView view, int colorRes) {
        ContextChecks.applyTint(context, view, colorRes);
    }

    public static void setBackgroundColorRes(Context context, View view, int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** The bitmap as PNG bytes, as icons are stored. */
    public static byte[] encodeBitmap(Bitmap bitmap) {
        return ContextChecks.toPngBytes(bitmap);
    }

    /** The stored bytes as a bitmap, null when there are none or they are not an image. */
    public static Bitmap decodeBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
