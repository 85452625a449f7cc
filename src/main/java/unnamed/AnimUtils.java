package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View animation helpers shared by the launcher's views (main thread only).
 */
public final class AnimUtils {
    /** One scratch rect for main-thread bounds math; read it right after filling it. */
    public static final Rect scratchRect = new Rect();

    private AnimUtils() {
    }

    /**
     * Runs task after the view's next layout; with repeat it runs after every later layout too.
     */
    public static void runOnLayout(View view, boolean repeat, Runnable task) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!repeat) {
                    v.removeOnLayoutChangeListener(this);
                }
                task.run();
            }
        });
    }

    /**
     * Whether the point, in the coordinates of the view's parent, falls on the view as drawn
     * (translation included).
     */
    public static boolean isInside(View view, float x, float y) {
        float left = view.getX();
        float top = view.getY();
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    /**
     * Draws the view into a new bitmap of its size times scale; null while it has no size.
     */
    public static Bitmap captureBitmap(View view, float scale) {
        int width = Math.round(view.getWidth() * scale);
        int height = Math.round(view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The view's top-left corner in its window, as {x, y}.
     */
    public static int[] getWindowOffset(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * The view's top-left corner on the screen, as {x, y}.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Runs the task on the view's next message-queue turn, after the current pass finishes.
     */
    public static void runLater(View view, Runnable task) {
        view.post(task);
    }

    /** Visits view, then its descendants depth first, until the visitor returns true; true when it stopped. */
    public static boolean forEachChild(View view, ChildVisitor visitor) {
        if (visitor.applyToChild(view, 0, 0)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (forEachChild(group.getChildAt(i), visitor)) {
                    return true;
                }
            }
        }
        return false;
    }
}
