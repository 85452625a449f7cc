package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An icon-and-label view whose icon is loaded for it (CardView's header). Subclasses are told when
 * a load starts or is cancelled, and of each new laid-out size.
 */
public abstract class LoadableIconView extends IconLabelView {

    public LoadableIconView(Context context) {
        super(context);
    }

    public abstract void onStartLoad();

    public abstract void onCancelLoad();

    public abstract void onLayoutSize(int width, int height);

    /** Shows a loaded icon with its title. */
    public void setIconAndTitle(Drawable icon, String title) {
        setIconDrawable(icon);
        applyLabel(title);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // IconLabelView keeps the last positive size; zero sizes are not passed on.
        if (w > 0 && h > 0) {
            onLayoutSize(w, h);
        }
    }
}
