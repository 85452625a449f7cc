package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds a typeface from the font files a font provider returned, through androidx's
 * TypefaceCompat (which picks the file nearest the style).
 */
public final class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            FontResult font = fonts[i];
            infos[i] = new FontsContractCompat.FontInfo(font.uri, font.ttcIndex, font.weight, font.italic, font.resultCode);
        }
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
