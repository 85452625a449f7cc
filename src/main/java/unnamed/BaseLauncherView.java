/*
 * Abstract launcher view layer built on ShapeBaseView that also acts as a layout and draw
 * listener. Subclasses must supply the content task, item factory and item count, a refresh
 * action, the back gesture and back arrow switches, the vertical inset and the animation state.
 * Its draw, layout, measure and size-change hooks only defer to the superclass. Children added
 * through addChildView go in without the layout request a normal addView triggers, and getView
 * hands back the layer itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLauncherView extends ShapeBaseView implements LayoutListener, DrawListener {
    public BaseActivity itemFactory;

    public abstract BaseLauncherTask getContentView();

    public abstract LauncherItemFactory getLauncherItemFactory();

    public abstract int getItemCount();

    public abstract void refresh();

    public abstract void setDisallowBackGesture(boolean disallowBackGesture);

    public abstract void setForceHideBackArrow(boolean forceHideBackArrow);

    public abstract void setVerticalInset(int verticalInset);

    public abstract boolean isAnimating();

    public BaseLauncherView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void addChildView(View view, int index, ViewGroup.LayoutParams params) {
        // Passing true as preventRequestLayout adds the child without calling requestLayout, so a
        // caller that adds several children must trigger layout itself.
        addViewInLayout(view, index, params, true);
    }

    /** The layer is its own view. */
    @Override
    public final View getView() {
        return this;
    }
}
