package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The land view's exit into home: its other parts fade out (segment 8, 0-560 ms), then the phone
 * preview grows from its place (endRect) to fill the view while its corner radius runs from
 * initialRadius to 0 (segment 9, 560-1180 ms).
 */
public final class CornerRadiusAnimation extends ViewOutlineProvider implements TickListener {
    public final FirstRunLandView view;
    public final float initialRadius;
    public float radius;
    /** The parts that fade out; the same views for the whole run. */
    public final View[] parts;

    public CornerRadiusAnimation(FirstRunLandView view, float initialRadius) {
        this.view = view;
        this.initialRadius = initialRadius;
        this.radius = initialRadius;
        this.parts = new View[]{view.phoneFrame, view.progressIndicator, view.progressChain, view.markView, view.iconView,
                view.iconBackgroundView, view.findViewById(com.lanravik.launcher.R.id.first_run_land_title)};
    }

    @Override
    public final void getOutline(View target, Outline outline) {
        outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
    }

    @Override
    public final void onTick(long ms) {
        FirstRunLandView land = view;
        float fade = 1.0f - CubicBezierInterpolator.elapsedProgress(ms, 0L, 560L);
        for (View part : parts) {
            if (part != null) {
                part.setAlpha(fade);
            }
        }
        RectF rect = land.endRect;
        View preview = land.previewHost;
        if (rect.width() <= 0.0f || rect.height() <= 0.0f) {
            return;
        }
        float t = FirstRunLandView.INTERPOLATOR_EMPHASIZED.interpolate(CubicBezierInterpolator.elapsedProgress(ms, 560L, 620L));
        // Grows about the preview's centre until it covers the whole land view, moving that centre to the view's.
        float scale = CubicBezierInterpolator.lerp(1.0f, Math.max(land.getWidth() / rect.width(), land.getHeight() / rect.height()), t);
        preview.setPivotX(rect.width() / 2.0f);
        preview.setPivotY(rect.height() / 2.0f);
        preview.setScaleX(scale);
        preview.setScaleY(scale);
        preview.setTranslationX(t * (land.getWidth() / 2.0f - rect.centerX()));
        preview.setTranslationY(t * (land.getHeight() / 2.0f - rect.centerY()));
        radius = CubicBezierInterpolator.lerp(initialRadius, 0.0f, t) / scale;
        if (preview.getOutlineProvider() != this) {
            preview.setOutlineProvider(this);
            preview.setClipToOutline(true);
        }
        preview.invalidateOutline();
    }
}
