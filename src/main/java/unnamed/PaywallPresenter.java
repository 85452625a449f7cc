package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Art of the widget-stack paywall (ConfigFactory.attachContext): three stacked widget cards; on
 * each loop the front card slides up and fades, and the cards behind move forward. The animator
 * runs only while the view is attached.
 */
public final class PaywallPresenter extends View {
    /** Card colours, front to back. */
    public static final int[] CARD_COLORS = new int[]{0xFF4A7DFF, 0xFF7C5CFF, 0xFFB06AF2};
    public static final int CARD_COUNT = 3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public ValueAnimator animator;
    /** Loop position, 0 to 1. */
    public float progress;
    /** Loops done; turns the card colours so a loop ends where the next begins. */
    public int loop;

    public PaywallPresenter(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(220 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(150 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2400L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                loop = (loop + 1) % CARD_COUNT;
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cardWidth = width * 0.62f;
        float cardHeight = height * 0.52f;
        float step = 12 * density;
        float radius = 14 * density;
        // The first 60% of a loop holds still, the rest moves the stack one card on.
        float move = progress < 0.6f ? 0.0f : (progress - 0.6f) / 0.4f;
        float eased = move * move * (3 - 2 * move);
        float centerX = width / 2.0f;
        float frontTop = (height - cardHeight) / 2.0f + step;
        paint.setStyle(Paint.Style.FILL);
        // The card that left comes back at the rear, fading in.
        if (eased > 0.0f) {
            float depth = CARD_COUNT - eased;
            float scale = 1.0f - 0.08f * depth;
            float top = frontTop - step * depth;
            float halfWidth = cardWidth * scale / 2.0f;
            rect.set(centerX - halfWidth, top, centerX + halfWidth, top + cardHeight * scale);
            paint.setColor(CARD_COLORS[loop % CARD_COUNT]);
            paint.setAlpha(Math.round(255 * eased));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Back to front, so the front card is drawn last.
        for (int i = CARD_COUNT - 1; i >= 0; i--) {
            // Depth of this card after the move: the front card leaves, the others step forward.
            float depth = i - (i == 0 ? 0.0f : eased);
            float scale = 1.0f - 0.08f * depth;
            float top = frontTop - step * depth;
            int alpha = 255;
            if (i == 0) {
                top -= eased * cardHeight * 0.6f;
                alpha = Math.round(255 * (1.0f - eased));
            }
            float halfWidth = cardWidth * scale / 2.0f;
            rect.set(centerX - halfWidth, top, centerX + halfWidth, top + cardHeight * scale);
            paint.setColor(CARD_COLORS[(i + loop) % CARD_COUNT]);
            paint.setAlpha(alpha);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Two content lines on each card.
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(Math.round(alpha * 0.7f));
            float lineLeft = rect.left + 14 * density;
            float lineHeight = 6 * density;
            float lineTop = rect.top + 16 * density;
            canvas.drawRoundRect(lineLeft, lineTop, lineLeft + rect.width() * 0.5f, lineTop + lineHeight, lineHeight / 2, lineHeight / 2, paint);
            lineTop += 14 * density;
            canvas.drawRoundRect(lineLeft, lineTop, lineLeft + rect.width() * 0.32f, lineTop + lineHeight, lineHeight / 2, lineHeight / 2, paint);
        }
    }
}
