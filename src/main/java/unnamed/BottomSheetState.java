package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

/**
 * The title bar of a settings screen over its page (page): it sits below the status bar guard
 * (guard), whose height follows the top inset (topOffset), and it can be shown, hidden, or
 * expanded/collapsed. progress is 1 when the bar is fully shown and 0 when hidden; dragging is
 * true while the user drags it. listener and callback are the screen's hooks for the bar; they
 * are cleared when the screen lets go of it.
 */
public final class BottomSheetState {
    public final Activity activity;
    public final Binding binding;
    public final View page;
    public final View guard;
    public Object listener;
    public Object callback;
    public int topOffset;
    public boolean expanded = true;
    public boolean active = true;
    public boolean shown = true;
    public boolean dragging;
    public float progress = 1f;

    public BottomSheetState(Activity activity, Binding binding, View page, View guard, Object listener, Object callback) {
        this.activity = activity;
        this.binding = binding;
        this.page = page;
        this.guard = guard;
        this.listener = listener;
        this.callback = callback;
    }

    /** The easing of the bar's show and hide: fast at first, slowing to the end. */
    public static float interpolate(float progress) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        return 1f - (1f - clamped) * (1f - clamped);
    }

    /** The page shown in the sheet, or null when the page has nothing to show. */
    public static View resolveSheet(View page) {
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0 && page.getVisibility() == View.VISIBLE) {
            return page;
        }
        return null;
    }

    /** The page on top of the page container (its last child), or null. */
    public final View getCurrentSheet() {
        if (page instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) page;
            int count = container.getChildCount();
            return count == 0 ? null : container.getChildAt(count - 1);
        }
        return null;
    }

    /** Whether the view at position is still in this sheet's page, attached to a window. */
    public final boolean isAttached(int position, AnimatedView view) {
        if (!active || view == null || position < 0) {
            return false;
        }
        View target = view.getView();
        return target != null && target.isAttachedToWindow();
    }

    public final void setTopOffset(int offset) {
        this.topOffset = Math.max(0, offset);
        applyLayout();
    }

    /** The guard takes the top inset's height; the bar sits below it. */
    public final void applyLayout() {
        if (!active) {
            return;
        }
        ViewGroup.LayoutParams params = guard.getLayoutParams();
        if (params != null && params.height != topOffset) {
            params.height = topOffset;
            guard.setLayoutParams(params);
        }
        View root = bar();
        if (root != null) {
            root.setTranslationY(expanded ? 0f : -root.getHeight());
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.progress = expanded && shown ? 1f : 0f;
        applyLayout();
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void show(boolean animate) {
        shown = true;
        progress = 1f;
        // The page hangs below this bar, so a collapsing-header page keeps no title reserve of its own
        // (as the title controller's fixed-top step does).
        CollapsingHeaderLayout header = CollapsingHeaderController.findHeaderLayout(getCurrentSheet());
        if (header != null) {
            header.setTitleReserveEnabled(false);
        }
        View root = bar();
        if (root == null) {
            return;
        }
        root.setVisibility(View.VISIBLE);
        if (animate) {
            root.setAlpha(0f);
            root.animate().alpha(1f).setDuration(200L).start();
        } else {
            root.animate().cancel();
            root.setAlpha(1f);
        }
    }

    public final void hide() {
        shown = false;
        progress = 0f;
        View root = bar();
        if (root != null) {
            root.animate().cancel();
            root.setVisibility(View.GONE);
        }
    }

    /** Shows the bar again in its current state. */
    public final void refresh() {
        if (shown) {
            show(false);
        } else {
            hide();
        }
        applyLayout();
    }

    /** Asks for the window insets again, so the guard and bar follow the current top inset. */
    public final void refreshInsets() {
        androidx.core.view.ViewCompat.requestApplyInsets(guard);
        applyLayout();
    }

    /** Lets go of the page: no more layout, and the bar's running animation stops; restore shows the bar as it was first. */
    public final void release(boolean restore) {
        View root = bar();
        if (root != null) {
            root.animate().cancel();
            if (restore) {
                root.setAlpha(1f);
                root.setTranslationY(0f);
                root.setVisibility(View.VISIBLE);
            }
        }
        active = false;
    }

    private View bar() {
        return binding == null ? null : binding.root;
    }
}
