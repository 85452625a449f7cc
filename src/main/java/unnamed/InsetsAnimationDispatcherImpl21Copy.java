// The WindowInsetsAnimator branch of InsetsAnimationDispatcher.getCallback, moved out of it: it reads the callback held by WindowInsetsAnimator, the tree's copy of androidx core's WindowInsetsAnimationCompat.Impl21 apply-insets listener (AnimatorEndListener has no (int, InsetsAnimationState, View) form for it), which nothing builds or sets as a view tag (`grep -rn "new WindowInsetsAnimator" src` -> nothing; left out whole); without it getCallback answers null, as it did for every tag this program sets, so it stays out of the build (left-out.txt).
package unnamed;

final class InsetsAnimationDispatcherImpl21Copy {
    if (listener instanceof WindowInsetsAnimator) {
      return ((WindowInsetsAnimator) listener).delegateInfo;
    }
}
