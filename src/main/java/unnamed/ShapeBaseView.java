package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout base of views that build their content in code. Every constructor runs
 * initViews(); views that need more steps call setupView(), which runs initialize() and then
 * buildLayout().
 */
public abstract class ShapeBaseView extends FrameLayout {

    public ShapeBaseView(Context context) {
        super(context);
        initViews();
    }

    public ShapeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShapeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ShapeBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Creates the child views; runs from every constructor.
     */
    public void initViews() {
    }

    /**
     * Sets up the state that buildLayout reads.
     */
    public void initialize() {
    }

    /**
     * Adds the child views built from the state set up in initialize().
     */
    public void buildLayout() {
    }

    public final void setupView() {
        initialize();
        buildLayout();
    }
}
