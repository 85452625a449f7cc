package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A rounded frame (corner radius in dp) that hosts a preview in its inner container and can be
 * moved and scaled as one piece by the first-run transitions.
 */
public final class BackdropView extends FrameLayout {
    private final float cornerRadius;
    private final FrameLayout container;

    public BackdropView(Context context, float cornerRadiusDp) {
        super(context);
        this.cornerRadius = cornerRadiusDp * context.getResources().getDisplayMetrics().density;
        this.container = new FrameLayout(context);
        addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        BackdropView.this.cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /** The group previews are added to. */
    public final FrameLayout getContainer() {
        return container;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    /** Places the backdrop at the given translation and scale. */
    public final void setTransform(float translationX, float translationY, float scaleX, float scaleY) {
        setTranslationX(translationX);
        setTranslationY(translationY);
        setScaleX(scaleX);
        setScaleY(scaleY);
    }
}
