package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A confirmation shown over a window: a dimming scrim over the whole root with the dialog view
 * centred on it. A tap on the scrim outside the dialog dismisses it like its cancel button.
 */
public final class ConfirmOverlay extends FrameLayout {
    public View customView;

    public ConfirmOverlay(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
        setOnClickListener(v -> dismiss(true));
    }

    public final void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams source = view.getLayoutParams();
        int width = source == null ? LayoutParams.WRAP_CONTENT : source.width;
        int height = source == null ? LayoutParams.WRAP_CONTENT : source.height;
        LayoutParams params = new LayoutParams(width, height, Gravity.CENTER);
        if (source instanceof MarginLayoutParams) {
            params.setMargins(((MarginLayoutParams) source).leftMargin, ((MarginLayoutParams) source).topMargin,
                    ((MarginLayoutParams) source).rightMargin, ((MarginLayoutParams) source).bottomMargin);
        }
        view.setClickable(true);
        addView(view, params);
    }

    /** Adds the overlay over all of root; with animate it fades in. */
    public final void showIn(ViewGroup root, boolean animate) {
        if (getParent() != null) {
            return;
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bringToFront();
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200L).start();
        }
    }

    /** Removes the overlay from its root; with animate it fades out first. */
    public final void dismiss(boolean animate) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        if (animate) {
            animate().alpha(0f).setDuration(150L).withEndAction(() -> {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            }).start();
        } else {
            parent.removeView(this);
        }
    }
}
