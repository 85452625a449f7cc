/*
 * Builds a circular halo behind a copy of an existing ImageView's icon. A round backdrop view of
 * the given size, fill and stroke sits underneath. On top, centered in the frame, a second
 * ImageView takes a mutated copy of the source drawable plus the source's scale type, padding and
 * current width and height.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageHaloView extends FrameLayout
{
    public final View backdrop;
    public final ImageView iconView;
    public float scale;
    
    public ImageHaloView(final ImageView imageView, final int size, final int fillColor, final int strokeColor, final int strokeWidth) {
        super(imageView.getContext());
        this.scale = 1.0f;
        // Accessibility services skip this view and its children.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        final GradientDrawable background = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which gives a circle because the backdrop's width and
        // height are both size.
        background.setShape(1);
        background.setColor(fillColor);
        background.setStroke(strokeWidth, strokeColor);
        (this.backdrop = new View(this.getContext())).setBackground(background);
        this.addView(this.backdrop, new FrameLayout.LayoutParams(size, size));
        (this.iconView = new ImageView(this.getContext())).setImageDrawable(AppUtils6.mutateDrawableCopy(imageView.getDrawable()));
        this.iconView.setScaleType(imageView.getScaleType());
        this.iconView.setPadding(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getPaddingRight(), imageView.getPaddingBottom());
        // The source's current laid-out size is used, so a source that has not been laid out yet
        // gives a zero-sized icon.
        this.addView(this.iconView, new FrameLayout.LayoutParams(imageView.getWidth(), imageView.getHeight(), Gravity.CENTER));
    }
}
