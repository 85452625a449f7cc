package com.lanravik.core.utils;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import unnamed.CoreApplication;

/** View helpers: drawing a view into a bitmap, parents, positions, sizes and layout moments. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view as it is drawn now, at its own size (1 x 1 while it has no size yet). */
    /**
     * Hands each child of the group to the action, in child order. The children are read first,
     * so an action that adds, removes or re-lays out children does not upset the walk.
     */
    public static void forEachChild(ViewGroup group, java.util.function.Consumer<? super View> action) {
        if (group == null || action == null) {
            return;
        }
        int count = group.getChildCount();
        View[] children = new View[count];
        for (int i = 0; i < count; i++) {
            children[i] = group.getChildAt(i);
        }
        for (View child : children) {
            action.accept(child);
        }
    }

    public static Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static ViewGroup getParentGroup(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    public static void removeFromParent(View view, ViewParent parent) {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** The activity the view is shown in, null when its context is not one. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The value kept within 0 and max. */
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    public static Size sizeOf(int width, int height) {
        return new Size(width, height);
    }

    public static Rect boundsOf(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    /** The widget's preview image (its icon when it has none). */
    public static Drawable loadPreview(AppWidgetProviderInfo info) {
        Context context = CoreApplication.instance;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        Drawable preview = info.loadPreviewImage(context, density);
        return preview != null ? preview : info.loadIcon(context, density);
    }

    /** Runs the task at once when the view has a size, else after the first layout that gives it one. */
    public static void runWhenLaidOut(final View view, final Runnable task) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            task.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    public static void runWhenReady(View view, Runnable task) {
        runWhenLaidOut(view, task);
    }

    /** Runs the task after the view's next layout pass. */
    public static void runAfterLayout(final View view, final Runnable task) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    /**
     * The child a snapping list has come to rest on: the attached SnapHelper's snap view, or else
     * the child whose centre is nearest the list's centre along its scroll axis. Null when the
     * list has no children.
     */
    public static View findSnappedChild(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager == null) {
            return null;
        }
        if (list.getOnFlingListener() instanceof SnapHelper) {
            return ((SnapHelper) list.getOnFlingListener()).findSnapView(manager);
        }
        boolean horizontal = manager.canScrollHorizontally();
        float center = horizontal ? list.getWidth() / 2f : list.getHeight() / 2f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            float childCenter = horizontal
                    ? (child.getLeft() + child.getRight()) / 2f + child.getTranslationX()
                    : (child.getTop() + child.getBottom()) / 2f + child.getTranslationY();
            float distance = Math.abs(childCenter - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /** Lays the view out at the bounds (in its parent's coordinates, rounded to pixels). */
    public static void applyViewBounds(View view, RectF bounds) {
        view.layout(Math.round(bounds.left), Math.round(bounds.top),
                Math.round(bounds.right), Math.round(bounds.bottom));
    }
}
