package unnamed;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A view's tooltip before API 26: a long click or a hover shows the text in a small popup over the
 * anchor. At most one tooltip shows at a time (shownTooltip), and one hover may wait to show
 * (pendingTooltip).
 */
public final class TooltipDelegate implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener {
    private static final long LONG_CLICK_HIDE_MS = 2500L;
    private static final long HOVER_HIDE_MS = 15000L;

    public static TooltipDelegate shownTooltip;
    public static TooltipDelegate pendingTooltip;

    public final View anchor;
    public final CharSequence text;
    private final Runnable showTask = () -> show(false);
    private final Runnable hideTask = this::hide;
    private PopupWindow popup;

    public TooltipDelegate(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /** Makes delegate the shown tooltip; the one shown before is hidden. Null hides it. */
    public static void setShown(TooltipDelegate delegate) {
        TooltipDelegate previous = shownTooltip;
        if (previous != null && previous != delegate) {
            previous.hide();
        }
        shownTooltip = delegate;
    }

    private static void setPending(TooltipDelegate delegate) {
        if (pendingTooltip != null) {
            pendingTooltip.anchor.removeCallbacks(pendingTooltip.showTask);
        }
        pendingTooltip = delegate;
        if (delegate != null) {
            delegate.anchor.postDelayed(delegate.showTask, ViewConfiguration.getLongPressTimeout());
        }
    }

    /** Cancels a waiting hover and hides this tooltip if it shows. */
    public void dismiss() {
        if (pendingTooltip == this) {
            setPending(null);
        }
        hide();
    }

    @Override
    public boolean onLongClick(View view) {
        show(true);
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (!view.isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            if (popup == null && pendingTooltip != this) {
                setPending(this);
            }
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            dismiss();
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        hide();
    }

    private void show(boolean fromLongClick) {
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        setPending(null);
        setShown(this);
        if (popup == null) {
            TextView label = new TextView(anchor.getContext());
            label.setText(text);
            label.setTextColor(0xFFFFFFFF);
            label.setBackgroundColor(0xE6616161);
            int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            popup = new PopupWindow(label, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
            anchor.addOnAttachStateChangeListener(this);
        }
        anchor.removeCallbacks(hideTask);
        anchor.postDelayed(hideTask, fromLongClick ? LONG_CLICK_HIDE_MS : HOVER_HIDE_MS);
    }

    private void hide() {
        if (shownTooltip == this) {
            shownTooltip = null;
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
            anchor.removeOnAttachStateChangeListener(this);
        }
        anchor.removeCallbacks(hideTask);
    }
}
