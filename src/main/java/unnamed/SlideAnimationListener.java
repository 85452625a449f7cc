/*
 * On each animator frame, moves the search bar's root container and an optional second view
 * vertically, scaling their given offsets by one minus the animated value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endTranslation;
    public final ValueAnimator owner;
    public final SearchBarWidget searchBar;
    public final float startTranslation;
    public final View view;

    public SlideAnimationListener(SearchBarWidget searchBarWidget, ValueAnimator valueAnimator, float f, ViewGroup viewGroup, float f2) {
        this.searchBar = searchBarWidget;
        this.owner = valueAnimator;
        this.startTranslation = f;
        this.view = viewGroup;
        this.endTranslation = f2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = this.owner.getAnimatedValue();
        // Value 0 keeps the full offsets, value 1 brings both views to 0 and 0.25 leaves 75%. The
        // value is read from the owning animator, not from the callback argument.
        float floatValue = 1.0f - ((Float) animatedValue).floatValue();
        this.searchBar.rootContainer.setTranslationY(this.startTranslation * floatValue);
        View view2 = this.view;
        // The second view may be null, in which case only the search bar moves.
        if (view2 != null) {
            view2.setTranslationY(this.endTranslation * floatValue);
        }
    }
}
