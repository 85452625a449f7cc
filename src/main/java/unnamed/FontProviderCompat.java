/*
 * Builds platform Typefaces from font resources or from font files behind content URIs, using the
 * android.graphics.fonts builders. Each family method gathers every font it can build into one
 * FontFamily, asks findBestFont for the member nearest the requested style bits and builds a
 * Typeface with that style. Single fonts that fail are skipped; any other failure, or no font at
 * all, yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontProviderCompat extends ActionDispatcher {
    /**
     * Lower is closer: each 100 of weight difference adds 1 through integer division, and a slant
     * mismatch adds 2, so wanted 700 upright against a 400 italic font scores 3 + 2 = 5.
     */
    public static int getScore(FontStyle fontStyle, FontStyle fontStyle2) {
        return Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100 + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    public static Font findBestFont(FontFamily fontFamily, int i) {
        // Bit 1 of i asks for bold (weight 700, else 400) and bit 2 for italic (slant 1, else 0);
        // i = 3 gives 700 italic.
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font2 = fontFamily.getFont(0);
        int score = getScore(fontStyle, font2.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            Font font3 = fontFamily.getFont(i2);
            int score2 = getScore(fontStyle, font3.getStyle());
            // Strict less-than keeps the earliest font on a tie; getFont(0) needs at least one
            // font, which every family built here has.
            if (score2 < score) {
                font2 = font3;
                score = score2;
            }
        }
        return font2;
    }

    @Override // unnamed.ActionDispatcher
    public final Typeface createFromFamily(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyFiles, Resources resources, int i) {
        try {
            FontFamily.Builder builder = null;
            for (androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry fontFile : fontFamilyFiles.getEntries()) {
                // A font that throws IOException is left out and the loop goes on with the next
                // entry.
                try {
                    Font build = new Font.Builder(resources, fontFile.getResourceId()).setWeight(fontFile.getWeight()).setSlant(fontFile.isItalic() ? 1 : 0).setTtcIndex(fontFile.getTtcIndex()).setFontVariationSettings(fontFile.getVariationSettings()).build();
                    // The first font built starts the family builder; later ones are added to it.
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException e) {
                }
            }
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
            }
            // Reached when no entry produced a font.
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    @Override // unnamed.ActionDispatcher
    public final Typeface createFromFontInfo(Context context, FontResult[] fontResultArr, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontResult fontResult : fontResultArr) {
                try {
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontResult.uri, "r", null);
                    if (openFileDescriptor == null) {
                        continue;
                    }
                    try {
                        Font build = new Font.Builder(openFileDescriptor).setWeight(fontResult.weight).setSlant(fontResult.italic ? 1 : 0).setTtcIndex(fontResult.ttcIndex).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(build);
                        } else {
                            builder.addFont(build);
                        }
                    } catch (Throwable th) {
                        // On any failure the descriptor is closed before the error is rethrown; an
                        // IOException then only skips this result, while other errors reach the
                        // outer catch and give null.
                        try {
                            openFileDescriptor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    // Closed after the font is built, on success too, so no descriptor stays open
                    // past its result.
                    openFileDescriptor.close();
                } catch (IOException e) {
                }
            }
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    @Override // unnamed.ActionDispatcher
    public final Typeface createFromResourcesFontFile(Context context, Resources resources, int i, String str, int i2) {
        try {
            // A single resource font whose own style is used, not a requested one.
            Font build = new Font.Builder(resources, i).build();
            FontFamily build2 = new FontFamily.Builder(build).build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(build.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
