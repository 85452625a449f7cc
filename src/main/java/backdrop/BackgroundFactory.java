package backdrop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.lanravik.launcher.R;

/** The rounded background shown behind a pressed card's icon. */
public final class BackgroundFactory {
    private BackgroundFactory() {
    }

    /** A solid one takes the card colour; otherwise a translucent white shows the page through. */
    public static Drawable create(Context context, boolean solid, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(solid ? ContextCompat.getColor(context, R.color.card_background_secondary) : 0x33FFFFFF);
        return drawable;
    }
}
