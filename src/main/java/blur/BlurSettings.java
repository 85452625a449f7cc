package blur;

/**
 * A view of the home screen styles whose background blur follows the wallpaper (BaseFrameLayout,
 * BaseConstraintLayout, BaseLinearLayout): its blur helper (lifecycle.BlurInfo) attaches and
 * detaches with the view and asks it to redraw its blur, and tells views apart by identity().
 */
public interface BlurSettings {

    /** Redraws the view's blurred background (the views hand this on to their blur helper). */
    void updateBlur();

    /** A number that tells this view apart from the others (the views answer their hash code). */
    int identity();
}
