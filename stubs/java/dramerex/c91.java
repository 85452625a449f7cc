package dramerex;

import android.graphics.drawable.Drawable;

/** Stand-in for the ads SDK's image asset: a() gives its drawable. */
public class c91 {
    public final Drawable drawable;

    public c91(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable a() {
        return drawable;
    }
}
