/*
 * Ends a widget's fade-in. When the container's animation finishes, it detaches itself as the
 * animator listener, then hides the loading bar and removes it from the widget view.
 */
package com.lanravik.launcher.dna.ui.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
  public final HostViewLoader loader;

  public AnimationEndListener(HostViewLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    loader.task.view.itemContainer.animate().setListener(null);
    loader.task.view.loadingBar.hide();
    WidgetItemView view = loader.task.view;
    view.removeView(view.loadingBar);
  }
}
