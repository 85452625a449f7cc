package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lanravik.launcher.R;

/** The folder card's drawables: a rounded card under the mirrored icons and a thin rounded edge over them. */
public final class FolderDrawables {
    private FolderDrawables() {
    }

    /** The card colour, see-through unless opaque (the solid setting draws its own colour instead). */
    public static Drawable createBackground(Context context, boolean opaque, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        int color = context.getColor(R.color.card_background_secondary);
        drawable.setColor(opaque ? color : (color & 0x00FFFFFF) | 0xB0000000);
        return drawable;
    }

    public static Drawable createForeground(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, 0x33000000);
        return drawable;
    }
}
