package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image view that a loaded drawable is about to be shown in, handed to a
 * {@link MatchPredicate} so the predicate can animate the change itself (for example a
 * cross-fade from the current drawable) and report that it did.
 */
public class VisitorState {
    public final ImageView view;

    public VisitorState(ImageView view) {
        this.view = view;
    }

    public final void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
