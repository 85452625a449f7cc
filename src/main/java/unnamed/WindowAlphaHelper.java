/*
 * Draws a translucency overlay for a tile view. A plain tile in the "window" context with alpha
 * strictly between 0 and 1 qualifies, and its bounds are painted additively in a colour whose
 * alpha grows as the tile's alpha drops.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public abstract class WindowAlphaHelper {
    public static final Paint overlayPaint = new Paint();

    public static boolean isTranslucentWindow(View view, String str) {
        if (view instanceof TileView) {
            TileView tileView = (TileView) view;
            if ("window".equals(str) && tileView.isPlainTile() && tileView.getAlpha() > 0.0f && tileView.getAlpha() < 1.0f) {
                return true;
            }
        }
        return false;
    }

    public static void drawAlphaOverlay(Canvas canvas, TileView tileView, RectF rectF, int i, int i2) {
        canvas.translate(tileView.getLeft(), tileView.getTop());
        canvas.concat(tileView.getMatrix());
        // For example, tile alpha 0.25 gives round(0.75 × 255) = 191 in the top byte, combined
        // with the low 24 colour bits of i2.
        overlayPaint.setColor(Math.round((1.0f - tileView.getAlpha()) * 255.0f) << 24 | (i2 & 16777215));
        canvas.drawRect(rectF, overlayPaint);
        // i must be a save count taken by the caller before this call, so that restoring to it
        // undoes the translate and the matrix concat.
        canvas.restoreToCount(i);
    }

    static {
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }
}
