/*
 * Menu click listener with two modes. Mode 0 calls a reflected Method on a stored object. Mode 1
 * wraps the item through a DragContext and passes the wrapped item to another listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public final int mode;
    public Object target;
    public Object listener;

    public MenuItemClickHandler(DragContext target, MenuItem.OnMenuItemClickListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }

    /**
     * Mode 0 leaves target and listener null; before a click they must hold a Method and the
     * object it is invoked on.
     */
    public MenuItemClickHandler() {
        this.mode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.mode) {
            case 0:
                // Reflective handler: target is the method, listener the object it is invoked on
                try {
                    Method method = (Method) this.target;
                    Object listenerObj = this.listener;
                    // A boolean-returning method decides whether the click is consumed; any other
                    // return type counts as consumed.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return (Boolean) method.invoke(listenerObj, item);
                    }
                    method.invoke(listenerObj, item);
                    return true;
                } catch (Exception e) {
                    ErrorReporter3.report(e);
                    return false;
                }

            default:
                // The inner listener sees the wrapped item, not the original one.
                MenuItem wrappedItem = ((DragContext) this.target).wrapMenuItem(item);
                MenuItem.OnMenuItemClickListener listenerInner = (MenuItem.OnMenuItemClickListener) this.listener;
                return listenerInner.onMenuItemClick(wrappedItem);
        }
    }

}
