package display;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Screen of one activity. Its size is the activity's window (its decor view once laid out,
 * the display's full size before that); its insets are those of the system bars and display
 * cutout in the last insets dispatched. Each dispatch tells every registered panel, on the thread
 * that dispatched (the main thread, from onApplyWindowInsets).
 */
public class ScreenController implements Screen {
    private Activity activity;
    private Insets insets = Insets.NONE;
    private final List<PanelCallbacks> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(WindowInsetsCompat windowInsets) {
        if (windowInsets != null) {
            insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        }
        for (PanelCallbacks callback : callbacks) {
            callback.onScreenChanged();
        }
    }

    @Override
    public int getInset(int side) {
        switch (side) {
            case LEFT:
                return insets.left;
            case TOP:
                return insets.top;
            case RIGHT:
                return insets.right;
            case BOTTOM:
                return insets.bottom;
            default:
                return 0;
        }
    }

    @Override
    public int getScreenWidth() {
        View decor = decorView();
        if (decor != null && decor.getWidth() > 0) {
            return decor.getWidth();
        }
        return displayMetrics().widthPixels;
    }

    @Override
    public int getScreenHeight() {
        View decor = decorView();
        if (decor != null && decor.getHeight() > 0) {
            return decor.getHeight();
        }
        return displayMetrics().heightPixels;
    }

    @Override
    public float getHiddenY() {
        return getScreenHeight();
    }

    /** Panels take the full width: no narrower panel width (for wide screens) is asked for. */
    @Override
    public int getPanelWidth() {
        return -1;
    }

    @Override
    public void addCallbacks(PanelCallbacks callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallbacks(PanelCallbacks callback) {
        callbacks.remove(callback);
    }

    private View decorView() {
        return activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView();
    }

    @SuppressWarnings("deprecation")
    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setToDefaults();
        }
        return metrics;
    }
}
