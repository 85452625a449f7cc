package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ViewUtils {
    /** After the group's next layout pass, walks its children (ContentUtils order) with the visitor. */
    public static void runAfterLayout(ViewGroup group, ChildVisitor visitor) {
        com.lanravik.core.utils.ViewUtils.runAfterLayout(group, () -> ContentUtils.forEachVisibleChildSorted(group, visitor));
    }

    /** The tag of an option's chip or button in a first-run row, as ClampUtils.tagFor names it. */
    public static String optionTag(String key, String optionKey) {
        return ClampUtils.tagFor(key, optionKey);
    }

    /** dp to whole pixels in the given context, as ClampUtils.dp (the first-run option rows). */
    public static int dpToPx(android.content.Context context, float dp) {
        return ClampUtils.dp(context, dp);
    }


    /**
     * One shared static instance. Whatever a caller writes into it overwrites what any other
     * caller left there.
     */
    public static final Rect tempRect = new Rect();

    /**
     * Returns null for a null view, and also when the view still has no size after measuring.
     */
    public static Bitmap captureBitmap(View view) {
        if (view == null) return null;
        int w, h;
        w = view.getWidth();
        h = view.getHeight();
        // A view that has not been laid out reports 0x0. It is first measured at its natural size
        // and laid out at the origin.
        if (!(w > 0 && h > 0)) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
        }
        if (w > 0 && h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            // The background is painted first, stretched over the whole bitmap.
            if (background != null) {
                background.setBounds(0, 0, w, h);
                background.draw(canvas);
            }
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * The view drawn at the given scale: width and height scaled and rounded (100 x 120 at 0.8
     * gives 80 x 96); null when it has no size.
     */
    public static Bitmap snapshot(View view, float scale) {
        int width = Math.round(view.getWidth() * scale);
        int height = Math.round(view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The position is in screen coordinates, not relative to the parent.
     */
    public static PopupPositionCalculator toViewLocation(View view) {
        PopupPositionCalculator popup = new PopupPositionCalculator(view.getWidth(), view.getHeight(), 7);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        Point topLeft = new Point();
        popup.position = topLeft;
        topLeft.x = x;
        topLeft.y = y;
        return popup;
    }

    /**
     * Returns the height the layout takes at the given pixel width with unbounded height. The
     * throwaway parent only supplies layout params while inflating, and the view is never
     * attached.
     */
    public static int measureLayoutHeight(Context context, int layoutResId, int width) {
        FrameLayout parent = new FrameLayout(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        inflated.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        inflated.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return inflated.getMeasuredHeight();
    }

    /**
     * Must run on the main thread; autoRemove is handed on to PreDrawRunner.
     */
    public static void addPreDrawListener(View view, Runnable action, boolean autoRemove) {
        ThreadUtils.assertMainThread();
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawRunner(view, action, autoRemove));
    }

    /**
     * Coordinates are local to the group, so (0,0) is its top-left corner. The right and bottom
     * edges are exclusive.
     */
    public static boolean isPointInside(ViewGroup viewGroup, float x, float y) {
        return x >= 0 && y >= 0 && x < (viewGroup.getRight() - viewGroup.getLeft()) && y < (viewGroup.getBottom() - viewGroup.getTop());
    }

    public static void setUniformScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static void forEachChild(EdgeScrollView viewGroup, Consumer2 action) {
        ThreadUtils.assertMainThread();
        // The count is read once, so the action must not add or remove children.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            action.accept(viewGroup.getChildAt(i));
        }
    }

    // Walks the view tree and stores the first view found for the key that lies under the target.
    public static void resolveViewReference(View view, MultiRoleHolder target) {
        // primary holds the result, secondary the key, and extra the activity.
        Flag result = (Flag) target.primary;
        // Once a view is stored, later nodes skip the lookup, but the walk still visits every
        // descendant.
        if (result.value == null) {
            String tag = (String) target.secondary;
            View found;
            if (view instanceof PageView) {
                found = ((PageView) view).findViewByKey(tag);
            } else if (view instanceof ChildRefreshable) {
                found = ((AlignedLayoutBase) ((ChildRefreshable) view).getDelegate()).findByKey(tag);
            } else {
                found = null;
            }
            if (ReturnAnimationController.isViewInHierarchy((BaseLauncherActivity) target.extra, found)) {
                result.value = found;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                resolveViewReference(viewGroup.getChildAt(i), target);
            }
        }
    }

    /** The view's top-left corner on screen and its measured size. */
    public static ScreenBounds measureOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new ScreenBounds(new Point(location[0], location[1]), view.getWidth(), view.getHeight());
    }

    public static int[] getScreenPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** Scales the view evenly on both axes. */
    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** Hands the view's state to the callback (RadioItem: its end-icon padding follows it). */
    public static void setStateCallback(View view, boolean state, BooleanListener callback) {
        callback.onChanged(state);
    }

    /** Sets one click listener on each of the views; null views are skipped. */
    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
