package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Moves a view along with an animation. Kind 0 scrolls a style picker's scroll view to the
 * animated x and rescales its items; kind 1 sets the search bar's translation; kind 2 settles a
 * large folder's preview on a page by the animated remaining offset; kind 3 scrolls a widget
 * panel from start to target by the animation's progress.
 */
public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener, AnimationListener {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final int start;
    public final int target;

    public ScrollUpdateListener(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.start = 0;
        this.target = 0;
    }

    public ScrollUpdateListener(LargeFolderIcon icon, int target) {
        this.kind = 2;
        this.owner = icon;
        this.view = null;
        this.start = 0;
        this.target = target;
    }

    public ScrollUpdateListener(WidgetPanel panel, int start, int target) {
        this.kind = 3;
        this.owner = panel;
        this.view = null;
        this.start = start;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        switch (kind) {
            case 0:
                ((HorizontalScrollView) view).scrollTo(((Number) value).intValue(), 0);
                ((LauncherStyleSelectView) owner).updateItemScales();
                break;
            case 1:
                View bar = ((SearchBarFragment) owner).searchBar;
                if (bar != null) bar.setTranslationY(((Number) value).floatValue());
                break;
            case 2:
                ((LargeFolderIcon) owner).scrollTo(target, ((Number) value).floatValue());
                break;
            default:
                onProgress(animation.getAnimatedFraction());
                break;
        }
    }

    @Override
    public final void onProgress(float progress) {
        if (kind == 3) {
            ((WidgetPanel) owner).scrollTo(Math.round(start + (target - start) * progress), 0);
        }
    }
}
