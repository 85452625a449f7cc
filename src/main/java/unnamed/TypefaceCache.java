/*
 * Two shared caches of capacity 16 that build Typefaces either from a font family resource or from
 * fetched font results. For a family, it picks the file whose weight and italic flag best match
 * the requested style. For font results, it copies the chosen font's content into a temp file,
 * creates the Typeface from that file and then deletes it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;

public final class TypefaceCache extends ActionDispatcher {
    public static final TypefaceCache regularCache = new TypefaceCache(16);
    public static final TypefaceCache boldCache = new TypefaceCache(16);

    public TypefaceCache(int capacity) {
        super(capacity);
    }

    // The base font steps of ActionDispatcher: the entry closest to the style, loaded through a temp file.
    @Override
    public Typeface createFromFamily(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        // Style bit 1 asks for bold, weight 700 instead of 400, and bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry file : entry.getEntries()) {
            // Weight distance counts double and an italic mismatch adds 1. For bold italic, a 700
            // upright file scores 1 and a 400 italic file scores 600. Ties keep the earlier file,
            // since the comparison is strict.
            int score = Math.abs(file.getWeight() - targetWeight) * 2 + (file.isItalic() == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = file;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        return createFromResourcesFontFile(context, resources, best.getResourceId(), best.getFileName(), style);
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        // An empty result array gives null before any temp file is made.
        if (fonts.length < 1) {
            return null;
        }
        FontResult font = findBestFont(fonts, style);
        File tmpFile = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        // A null stream, a failed copy or any exception gives null. The finally deletes the temp
        // file in every case, after createFromFile has read it.
        try (InputStream stream = context.getContentResolver().openInputStream(font.uri)) {
            if (stream == null || !androidx.core.graphics.TypefaceCompatUtil.copyToFile(tmpFile, stream)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (Exception e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }
}
