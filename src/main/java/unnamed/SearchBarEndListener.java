package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End listener of SearchBarFragment's animators. Kind 0: the search bar move; once it ends (or is
 * cancelled) the fragment no longer holds it, unless a newer animator has replaced it already.
 */
public final class SearchBarEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SearchBarFragment fragment;

    public SearchBarEndListener(int kind, SearchBarFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 0 && fragment.searchBarAnimator == animation) {
            fragment.searchBarAnimator = null;
        }
    }
}
