/*
 * Both constructors call the subclass hook onInitialize right after the superclass constructor,
 * except in edit mode, so subclass field initializers have not yet run when it executes.
 */
package unnamed;

import android.content.Context;

import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

public abstract class InitializingLayout
    extends FastAbsoluteLayout
{
    public abstract void onInitialize();

    public InitializingLayout(Context context, boolean usePropertyAnimators)
    {
        super(context, usePropertyAnimators);
        initialize();
    }

    public InitializingLayout(Context context)
    {
        super(context);
        initialize();
    }

    public final void initialize()
    {
        if (isInEditMode()) return;
        onInitialize();
    }
}
