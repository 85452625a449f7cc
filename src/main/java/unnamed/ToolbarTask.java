/*
 * Performs a single toolbar action when run. Action 0 collapses an expanded action view, if there
 * is one; any other value opens the overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable
{
    public final int action;
    public final Toolbar toolbar;
    public ToolbarTask(Toolbar toolbar, int action)
    {
        this.action = action;
        this.toolbar = toolbar;
    }
    @Override
    public final void run()
    {
        int action = this.action;
        Toolbar toolbar = this.toolbar;
        switch (action)
        {
            case 0:
                // Collapses the expanded action view, if there is one.
                if (toolbar.hasExpandedActionView())
                {
                    toolbar.collapseActionView();
                }
                return;
            // Every non-zero action, not only 1, opens the overflow menu.
            default:
                toolbar.showOverflowMenu();
                return;
        }
    }
}
