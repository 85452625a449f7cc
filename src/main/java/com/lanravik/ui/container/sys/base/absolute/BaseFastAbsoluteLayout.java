/*
 * Abstract FastAbsoluteLayout base whose constructors all run one setup sequence: prepareLayout,
 * then readAttributes only when XML attributes were passed, then the abstract onLayoutReady. The
 * whole sequence is skipped in the layout editor's edit mode, so subclasses get no callbacks
 * there.
 */
package com.lanravik.ui.container.sys.base.absolute;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

public abstract class BaseFastAbsoluteLayout extends FastAbsoluteLayout {

    public BaseFastAbsoluteLayout(Context context){
        super(context);
        setupLayout(null);
    }

    public BaseFastAbsoluteLayout(Context context, boolean needUI) {
        super(context, needUI);
        setupLayout(null);
    }

    public BaseFastAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(attrs);
    }

    /**
     * Runs from the constructor, so overrides of the three hooks run before the subclass's own
     * field initializers.
     */
    private void setupLayout(AttributeSet attrs) {

        if(isInEditMode()){
            return;
        }

        prepareLayout();
        if (attrs != null) {
            readAttributes(attrs);
        }
        onLayoutReady();
    }

    public void prepareLayout() {

    }

    public void readAttributes(AttributeSet attrs) {

    }

    public abstract void onLayoutReady();
}
