/*
 * Menu item click listener with two modes. Mode 0 calls a reflected Method on a delegate object.
 * Mode 1 wraps the item through a MenuWrapper, then passes it to another listener and returns that
 * listener's answer.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {

    public static final Class[] MENU_ITEM_PARAMS = new Class[] { MenuItem.class };

    public final int mode;
    public Object target;
    public Object delegate;

    /**
     * Mode 0 leaves target and delegate null. Before any click, target must be set to a Method
     * that takes a MenuItem, and delegate to the object it is called on.
     */
    public MenuItemClickForwarder() {
        mode = 0;
    }

    public MenuItemClickForwarder(MenuWrapper target, MenuItem.OnMenuItemClickListener delegateListener) {
        mode = 1;
        this.target = target;
        this.delegate = delegateListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0: {
                Object result;
                Method method = (Method) target;
                try {
                    // A method without a boolean result counts as handled
                    if (method.getReturnType() == boolean.class) {
                        result = (Boolean) method.invoke(delegate, item);
                    } else {
                        method.invoke(delegate, item);
                        result = true;
                    }
                } catch (Exception e) {
                    // Any failure in the call or the cast is logged and reported as not handled.
                    Logger2.logException(e);
                    result = false;
                }

                return (Boolean) result;
            }
            default: {
                return ((MenuItem.OnMenuItemClickListener) delegate).onMenuItemClick(((MenuWrapper) target).wrapMenuItem(item));
            }
        }
    }
}
