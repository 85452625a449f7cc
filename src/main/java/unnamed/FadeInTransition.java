package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInTransition extends ScaleAnimator {

  public FadeInTransition(View target, int direction) {
    super(target, direction);
  }

  @Override
  public final void prepareView(View target) {
    super.prepareView(target);
    // Alpha is set to 0 after super.prepare, so the view stays hidden until startAnimation fades it to
    // 1.
    target.setAlpha(0.0f);
  }

  @Override
  public final void startAnimation(AnimatorListenerAdapter listener) {
    buildAnimator(listener).alpha(1.0f).start();
  }
}
