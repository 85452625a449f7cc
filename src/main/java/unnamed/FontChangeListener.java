/*
 * Receives typeface callbacks, records the outcome in a DrawableState and forwards it to an
 * AppHelpers instance; both callbacks mark the typeface as resolved.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontChangeListener extends ThemePackageUtils {
    public final DrawableState           settings;
    public final AppHelpers iconPosToast;

    public FontChangeListener(DrawableState settings, AppHelpers iconPosToast) {
        this.settings = settings;
        this.iconPosToast = iconPosToast;
    }

    @Override
    public final void setIconSize(int size) {
        settings.typefaceResolved = true;
        // Marks the typeface as resolved without setting one and forwards size as the label mode.
        iconPosToast.setLabelMode(size);
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        // The retrieved typeface is rebuilt with the stored style before it is kept and forwarded.
        settings.typeface = Typeface.create(typeface, settings.style);
        settings.typefaceResolved = true;
        iconPosToast.setTypeface(settings.typeface, false);
    }
}
