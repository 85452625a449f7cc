package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInTransition extends ScaleAnimator {

  public FadeInTransition(View target, int direction) {
    super(target, direction);
  }

  @Override
  public final void prepare(View target) {
    super.prepare(target);
    // Alpha is set to 0 after super.prepare, so the view stays hidden until animateIn fades it to
    // 1.
    target.setAlpha(0.0f);
  }

  @Override
  public final void animateIn(AnimatorListenerAdapter listener) {
    buildAnimator(listener).alpha(1.0f).start();
  }
}
