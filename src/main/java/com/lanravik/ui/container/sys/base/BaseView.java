/*
 * Abstract View that calls initView from its constructor; the call runs before any subclass field
 * initializers.
 */
package com.lanravik.ui.container.sys.base;

import android.content.Context;
import android.view.View;

public abstract class BaseView extends View {

    public BaseView(Context context) {
        super(context);
        initView();
    }

    public abstract void initView();
}
