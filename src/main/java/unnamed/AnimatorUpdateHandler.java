/*
 * Routes each animation frame to one of two effects chosen by kind. Kind 0 recolors a View's
 * background from a base color and the animated alpha. Any other kind moves, scales and fades the
 * labels of a BurstAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
  public final Object target;

  /**
   * For kind 0 this is the base color; for other kinds it is the BurstAnimator generation this
   * listener belongs to.
   */
  public final int index;

  public final int kind;

  public AnimatorUpdateHandler(Object component, int index, int type) {
    kind = type;
    this.target = component;
    this.index = index;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (kind) {
      case 0:
        ((View) target).setBackgroundColor(ColorTools.withAlpha(
            index, (Float) valueAnimator.getAnimatedValue()));
        return;
      default:
        BurstAnimator animator = (BurstAnimator) target;
        // A listener made for an older generation returns early, so only the current animation
        // moves the labels.
        if (index != animator.generation) {
          return;
        } else {
          float value = (float)(Float)valueAnimator.getAnimatedValue();
          float alpha = animator.interpolate(value);
          for (LabelViewState labelState : (ArrayList<LabelViewState>) animator.items) {
            if (labelState.labelView == null) {
              continue;
            }

            // Each label goes from rotation, pivotX and labelScale at progress 0 to pivotY,
            // elevation and 1.0 at progress 1; all labels share one alpha per frame.
            float scale = BurstAnimator.labelScale(labelState);
            float progress = animator.interpolate(value);
            BurstAnimator.placeLabel(
                labelState.labelView,
                BurstAnimator.lerp(labelState.rotation, labelState.pivotY, progress),
                BurstAnimator.lerp(labelState.pivotX, labelState.elevation, progress),
                BurstAnimator.lerp(scale, 1.0F, progress)
            );

            labelState.labelView.setAlpha(alpha);
          }
          return;
        }

    }
  }
}
