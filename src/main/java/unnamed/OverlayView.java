package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.view.View;

/**
 * A view drawn over other content, in two uses:
 * <ul>
 * <li>the feature guide's touch marker (FeatureGuideDemoView): a finger dot at targetX/targetY,
 * sized by scale (the guide's 390-wide reference frame), acting out the gesture in state;</li>
 * <li>the one overlay a page shows for an activity (TaskDispatcher2): shared holds it, picture is
 * what it draws, and hideTask hides it again.</li>
 * </ul>
 */
public final class OverlayView extends View implements ProgressSink {
    /** The page overlay, created once and reused. */
    public static final ObservableValue<OverlayView> shared = new ObservableValue<>();

    // ---- feature guide marker ----
    public float targetX;
    public float targetY;
    public float scale = 1f;
    public GestureType state = GestureType.NONE;
    // the guide's "reduce motion": the gesture shows still
    public boolean motionAllowed = true;
    public float progress;
    public ValueAnimator animator;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ---- page overlay ----
    public BaseLauncherActivity activity;
    public ResourceHolder holder;
    public final Picture picture = new Picture();
    public final Runnable hideTask = () -> setVisibility(GONE);

    public OverlayView(Context context) {
        super(context);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(150, 255, 255, 255));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.argb(200, 33, 150, 243));
    }

    /** Shows the gesture from its start; NONE shows a still dot. */
    public final void applyState(GestureType gesture) {
        state = gesture == null ? GestureType.NONE : gesture;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        if (state != GestureType.NONE && motionAllowed && isAttachedToWindow()) {
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
            anim.setDuration(1200L);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new AnimationUpdateHandler(1, this, state));
            animator = anim;
            anim.start();
        }
        invalidate();
    }

    @Override
    public final void apply(float value) {
        progress = value;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyState(state);
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (activity != null || holder != null) {
            canvas.drawPicture(picture);
            return;
        }
        // A finger is about 44 units wide in the reference frame; a swipe travels 120 units.
        float radius = 22f * scale;
        float travel = 120f * scale;
        float x = targetX;
        float y = targetY;
        float ring = radius;
        switch (state) {
            case TAP:
                ring = radius * (1f + progress);
                break;
            case HOLD:
                ring = radius * (1f + 0.5f * progress);
                break;
            case UP:
                y -= travel * progress;
                break;
            case DOWN:
                y += travel * progress;
                break;
            case LEFT:
                x -= travel * progress;
                break;
            default:
                break;
        }
        canvas.drawCircle(x, y, radius, fillPaint);
        ringPaint.setStrokeWidth(2f * scale);
        canvas.drawCircle(x, y, ring, ringPaint);
    }
}
