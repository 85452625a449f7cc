package unnamed;

import android.graphics.Canvas;
import android.view.View;

/**
 * One page of content. Two kinds of implementer share it, and each overrides what it is:
 * <ul>
 * <li>page views placed in the paged containers (PagedScrollView2, PageManagementView count their
 * PageView children as pages): they find a child by key, are reset or released when recycled and
 * hear when a dragged child leaves them;</li>
 * <li>page renderers a CalendarWidget draws each frame: they draw a frame, take the widget's
 * items and tell how long one animation cycle lasts.</li>
 * </ul>
 * Implementers name some of these differently (findView/getView, onRelease/onReset,
 * drawFrame/draw, onItemBound/updateData/setItems, getFrameDuration/duration): the defaults route
 * each caller's name to the one the implementer overrides.
 */
public interface PageView {
    /** The default length of one animation cycle of a renderer, in ms. */
    long DEFAULT_FRAME_DURATION = 10000L;

    /** The child view stored under key, or null when this page holds none. */
    default View findViewByKey(String key) {
        return findView(key);
    }

    /** The name the page hosts use for findViewByKey. */
    default View findChildView(String key) {
        return findViewByKey(key);
    }

    default View findView(String key) {
        return getView(key);
    }

    default View getView(String key) {
        return null;
    }

    /** The page is recycled: it drops what it showed. */
    default void onReset() {
    }

    /** The page is released for good. */
    default void onRelease() {
    }

    /** A dragged child has been taken out of this page. */
    default void onChildRemoved() {
    }

    /** Draws one frame of a width x height page at timeMs for the widget. */
    default void draw(Canvas canvas, float width, float height, long timeMs, CalendarWidget widget) {
        drawFrame(canvas, width, height, timeMs, widget);
    }

    default void drawFrame(Canvas canvas, float width, float height, long timeMs, CalendarWidget widget) {
    }

    /** The widget's items changed: the next frames show these. */
    default void setItems(TileLayout items) {
        updateData(items);
    }

    default void updateData(TileLayout items) {
        onItemBound(items);
    }

    default void onItemBound(TileLayout items) {
    }

    /** How long one animation cycle lasts, in ms. */
    default long duration() {
        return getFrameDuration();
    }

    default long getFrameDuration() {
        return DEFAULT_FRAME_DURATION;
    }

    /** Time between a renderer's frames; by default one 60 Hz display frame, as FrameRenderer's. */
    default long frameIntervalMillis() {
        return 16L;
    }
}
