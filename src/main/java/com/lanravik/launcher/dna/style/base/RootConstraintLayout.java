/*
 * A constraint layout inflatable from XML through its (Context, AttributeSet) constructor, whose
 * initViews, initData and postInit hooks do nothing.
 */
package com.lanravik.launcher.dna.style.base;

import android.content.Context;
import android.util.AttributeSet;

public class RootConstraintLayout extends BaseConstraintLayout {
    public RootConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void postInit() {

    }
}
