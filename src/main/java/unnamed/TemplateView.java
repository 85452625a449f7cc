/*
 * Abstract base for views that set themselves up in three steps: onInitViews, then
 * onInitListeners, then onInitData, which subclasses must supply. init skips all three in edit
 * mode. Only the Context-only constructor calls init, so views built with attributes do not run it
 * unless init is called separately.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public abstract class TemplateView extends BaseView {

    public TemplateView(Context context) {
        super(context);
        init();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public final void init() {
        if (isInEditMode()) {
            return;
        }
        onInitViews();
        onInitListeners();
        onInitData();
    }

    public abstract void onInitData();

    public void onInitViews() {

    }

    public void onInitListeners() {

    }
}
