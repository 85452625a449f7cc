/*
 * Animates a pair of stacked cards as a ValueAnimator runs, reading its animated value as a
 * fraction and blending each view from its captured starting offset and scale toward a target.
 * When the start and end states match, only the primary view moves, returning to offset 0 and
 * scale 1. When they differ, the primary view shrinks toward 0.85 while the secondary view is made
 * visible and settles to offset 0 and scale 1. Every offset goes through the owner's
 * setPageOffset.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CardTransitionListener
    implements ValueAnimator.AnimatorUpdateListener {
  public final int endState;
  public final float primaryAlpha;
  public final float primaryOffset;
  public final float primaryScaleX;
  public final float primaryScaleY;
  public final float secondaryAlpha;
  public final float secondaryScaleX;
  public final float secondaryScaleY;
  public final View primaryView;
  public final View secondaryView;
  public final int startState;
  public final WidgetStackView owner;
  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The cast assumes the animator produces Float values, as ValueAnimator.ofFloat does.
    float anim = (float)(((Float)animator.getAnimatedValue()));
    WidgetStackView owner = this.owner;
    View primaryView = this.primaryView;
    int startState = this.startState;
    int endState = this.endState;
    if(primaryView != null) {
      primaryView.setAlpha(1f);
      float primaryAlpha = this.primaryAlpha;
      float primaryScaleX = this.primaryScaleX;
      float primaryScaleY = this.primaryScaleY;
      if(startState == endState) {
        // The value held in primaryAlpha is applied as a page offset, shrinking linearly to 0 as
        // anim reaches 1.
        owner.setPageOffset(primaryView, primaryAlpha * (1f - anim));
        // Linear blend: anim 0 keeps the captured scale and anim 1 reaches 1; a start of 0.9 at
        // anim 0.5 gives 0.95.
        primaryView.setScaleX((1f - primaryScaleX) * anim + primaryScaleX);
        primaryView.setScaleY((1f - primaryScaleY) * anim + primaryScaleY);
      }
      else {
        owner.setPageOffset(primaryView, MathUtils.interpolate(this.primaryOffset, primaryAlpha, anim, primaryAlpha));
        // Same blend with target 0.85: from scale 1, anim 0.5 gives 0.925.
        primaryView.setScaleX((0.85f - primaryScaleX) * anim + primaryScaleX);
        primaryView.setScaleY((0.85f - primaryScaleY) * anim + primaryScaleY);
      }
    }

    primaryView = this.secondaryView;
    if(primaryView != null) {
      // The secondary view only moves during a change of state; with equal states it is left
      // untouched.
      if(startState != endState) {
        primaryView.setVisibility(View.VISIBLE);
        primaryView.setAlpha(1f);
        owner.setPageOffset(primaryView, this.secondaryAlpha * (1f - anim));
        float secondaryScaleX = this.secondaryScaleX;
        primaryView.setScaleX((1f - secondaryScaleX) * anim + secondaryScaleX);
        float secondaryScaleY = this.secondaryScaleY;
        primaryView.setScaleY((1f - secondaryScaleY) * anim + secondaryScaleY);
      }
    }
  }

  public CardTransitionListener(WidgetStackView owner, View primaryView, int startState, int endState, float primaryAlpha, float primaryScaleX, float primaryScaleY, float primaryOffset, View secondaryView, float secondaryAlpha, float secondaryScaleX, float secondaryScaleY) {
    super();
    this.owner = owner;
    this.primaryView = primaryView;
    this.startState = startState;
    this.endState = endState;
    this.primaryAlpha = primaryAlpha;
    this.primaryScaleX = primaryScaleX;
    this.primaryScaleY = primaryScaleY;
    this.primaryOffset = primaryOffset;
    this.secondaryView = secondaryView;
    this.secondaryAlpha = secondaryAlpha;
    this.secondaryScaleX = secondaryScaleX;
    this.secondaryScaleY = secondaryScaleY;
  }
}
