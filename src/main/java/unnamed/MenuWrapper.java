package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

/**
 * A support menu shown to framework callbacks as a plain Menu (appcompat's MenuWrapperICS), plus
 * wrapMenuItem, which click forwarders use to hand framework listeners a wrapped item.
 */
public class MenuWrapper extends MenuWrapperICS {
    public final Context context;

    public MenuWrapper(Context context, SupportMenu menu) {
        super(context, menu);
        this.context = context;
    }

    /** The item as a framework MenuItem: support items are wrapped, others are returned as they are. */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            return new MenuItemWrapperICS(context, (SupportMenuItem) item);
        }
        return item;
    }
}
