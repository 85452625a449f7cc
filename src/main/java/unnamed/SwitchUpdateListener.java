package unnamed;

import android.animation.ValueAnimator;

/**
 * Animator update listener whose behaviour is picked by kind. Kind 17: a PageSlotView's card
 * colour animation; each frame's ARGB value becomes the current colour and fills the card.
 */
public final class SwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SwitchUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 17:
            default: {
                PageSlotView view = (PageSlotView) target;
                int color = (Integer) animation.getAnimatedValue();
                view.currentColor = color;
                if (view.cardBackground != null) {
                    view.cardBackground.setColor(color);
                }
                break;
            }
        }
    }
}
