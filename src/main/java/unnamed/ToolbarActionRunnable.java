/*
 * Acts on a toolbar by action code: 0 collapses the expanded action view, and every other code
 * shows the overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionRunnable implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarActionRunnable(Toolbar toolbar, int n) {
        this.action = n;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int n = this.action;
        Toolbar toolbar = this.toolbar;
        switch (n) {
            // The default label comes first, but label order does not matter in a switch, and case
            // 0 ends the method without falling into anything.
            default: {
                toolbar.showOverflowMenu();
                return;
            }
            case 0: {
                toolbar.collapseActionView();
            }
        }
    }
}
