package unnamed;

import android.graphics.Typeface;

/**
 * Shows a loaded font on the font page: kind 0 on the downloadable-fonts item (a custom font
 * being previewed), kind 1 on the preview text.
 */
public final class FontModeAction extends FutureUtil {
    public final FontSettingsFragment fragment;
    public final int kind;

    public FontModeAction(FontSettingsFragment fragment, int kind) {
        super();
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onFontLoaded(Typeface typeface) {
        if (typeface == null || fragment.binding == null) {
            return;
        }
        FontConfigLayoutBinding binding = (FontConfigLayoutBinding) fragment.binding;
        if (kind == 0) {
            binding.downloadableFonts.setTypeface(typeface);
        } else {
            binding.flowDisplay.setTypeface(typeface);
        }
    }

    /** TypefaceCallback reports failures itself, so none reaches this action. */
    public void onFontFailed(int errorCode) {
    }
}
