package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The desk's drag layer: a snapshot of the dragged view that follows the pointer (previewImage,
 * drawn from bitmap and shifted back by the grab offset) and the drop tip beside it (tipHolder).
 * It takes no touches; DeskDragController shows, moves and clears it.
 */
public final class DragPreviewView extends FrameLayout {
    public final ImageView previewImage;
    public final DragTipView tipHolder;
    public Bitmap bitmap;
    public float offsetX;
    public float offsetY;

    public DragPreviewView(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(previewImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        tipHolder = new DragTipView(context);
        tipHolder.setVisibility(View.GONE);
        addView(tipHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    /** Measures the tip against the overlay width so its size is known before it is placed. */
    public void measureTip(int width) {
        int margin = dp(getContext(), 6.0F);
        int available = Math.max(0, width - 2 * margin);
        tipHolder.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public static int dp(Context context, float value) {
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
