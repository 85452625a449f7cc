package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AnimatorFactory extends BackupUtils2 {
    public final int kind;

    public AnimatorFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object getCache() {
        switch (this.kind) {
            case 0:
                ValueAnimator ofInt = ValueAnimator.ofInt(0, 255);
                ofInt.setDuration(750L);
                ofInt.setInterpolator(InterpolatorCache.getPathInterpolator(1.2f));
                return new RecyclerViewHolder(ofInt);
            default:
                Point point = new Point();
                OverlayEvent dataUpdate = new OverlayEvent(2, point);
                return new Message2(16, 3, 2, dataUpdate);
        }
    }

    // A family declared in resources: the font is the raw resource, loaded through a temp file.
    @Override
    public final Typeface createFromResource(Context context, FontFileFamily family, Resources resources,
                                             int resourceId) {
        return createTypeface(context, resources, resourceId, null, 0);
    }

    // The file closest to the style is read through the content resolver into a temp file, which
    // is removed again once the typeface is loaded (or failed to load).
    @Override
    public final Typeface createFromFontFiles(Context context, FontFileEntry[] entries, int style) {
        FontFileEntry entry = findBestEntry(entries, style);
        File tempFile = entry == null ? null : CompatUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try (InputStream input = context.getContentResolver().openInputStream(entry.uri)) {
            if (input == null || !CompatUtils.Companion.copyStreamToFile(tempFile, input)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }
}
