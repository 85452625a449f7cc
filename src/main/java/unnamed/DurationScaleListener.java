/*
 * Copies each system change to the animator duration scale into the DurationScaleState held as the
 * owner's primary value, so readers see the latest scale.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   public final MultiDelegate owner;

   public DurationScaleListener(MultiDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(float scale) {
      DurationScaleState state = (DurationScaleState)this.owner.primary;
      state.scale = scale;
   }
}
