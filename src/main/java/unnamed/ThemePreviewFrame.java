package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/**
 * CurrentThemePage's preview box: targetWidth wide and as tall as the screen's aspect makes that
 * width (the size loadPreview renders for); the rendered home preview fills it.
 */
public final class ThemePreviewFrame extends FrameLayout {
    public int targetWidth;

    public ThemePreviewFrame(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenW = Math.max(1, metrics.widthPixels);
        int screenH = Math.max(1, metrics.heightPixels);
        float aspect = (float) Math.min(screenW, screenH) / Math.max(screenW, screenH);
        int width = Math.max(1, targetWidth);
        int height = Math.max(1, Math.round(width / aspect));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
