package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * The card of the theme preview: it takes the screen's aspect ratio, as large as the space it is
 * given allows, clips its content (the home screen preview) to rounded corners and lays each
 * child over its whole area.
 */
public final class WallpaperPreviewView extends FrameLayout {
    public final float cornerRadius;

    public WallpaperPreviewView(Context context) {
        super(context);
        this.cornerRadius = LauncherUtils.dpToPxInt(18f);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width over height of the screen in portrait, e.g. 1080 x 2400 gives 0.45.
        float ratio = (float) Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels))
                / Math.max(1, Math.max(metrics.widthPixels, metrics.heightPixels));
        int availableWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? metrics.widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? metrics.heightPixels : MeasureSpec.getSize(heightMeasureSpec);
        // The height-bound width is used unless it is wider than the space, then the width binds.
        int width = Math.round(Math.min(availableWidth, availableHeight * ratio));
        int height = Math.round(width / ratio);
        if (height > availableHeight) {
            height = availableHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateOutline();
    }
}
