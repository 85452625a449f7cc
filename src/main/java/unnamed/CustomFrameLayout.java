/*
 * Base FrameLayout whose subclasses supply setUp to build their content. Only the single-argument
 * constructor runs init, which returns early in the layout editor preview, reads attributes when
 * they are given and then calls setUp. The other constructors leave setup to the subclass.
 * Children can be added during layout without requesting a new layout pass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CustomFrameLayout extends FrameLayout {
    public CustomFrameLayout(Context context) {
        super(context);
        // Passing null attrs skips readAttributes. Because this runs inside the base constructor,
        // an overriding setUp sees subclass fields before their initializers have run.
        this.init(null);
    }

    public CustomFrameLayout(Context context, int unused) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setUp();

    public void init(AttributeSet attrs) {
        // isInEditMode is true in design-time previews, where setUp is not called.
        if (this.isInEditMode()) {
            return;
        }
        if (attrs != null) {
            this.readAttributes(attrs);
        }
        this.setUp();
    }

    /**
     * Empty hook that subclasses can override to read their styled attributes.
     */
    public void readAttributes(AttributeSet attrSet) {
    }

    public void refresh() {
        this.requestLayout();
        this.invalidate();
    }

    public void addChildView(View newChild) {
        // Index -1 appends the child at the end, using FrameLayout's default match-parent layout
        // params.
        this.addChildViewInternal(newChild, -1, this.generateDefaultLayoutParams());
    }

    public void addChildViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        // Passing true keeps addViewInLayout from requesting a layout, so callers use refresh when
        // the new child must be measured and drawn.
        this.addViewInLayout(child, index, params, true);
    }
}
