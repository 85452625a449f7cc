/*
 * Base for tasks that build their views during construction. initViews and then onSetup run right
 * after the superclass constructor and before listeners is assigned, so both calls see listeners
 * as null.
 */
package unnamed;

import android.content.Context;

public abstract class LazyInitView extends HostedTask {
    public final SoftValueHolder listeners;

    public LazyInitView(ComponentContext componentContext) {
        super(0, componentContext);
        initViews();
        onSetup();
        listeners = new SoftValueHolder();
    }

    public void onSetup() {
    }

    public LazyInitView(Context context) {
        super(context);
        initViews();
        onSetup();
        listeners = new SoftValueHolder();
    }

    public abstract void initViews();
}
