package unnamed;

import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;

/**
 * Small callbacks of the drawer preview; kind selects the role. Kind 19: the drawer preview
 * rebuilds its tree when the drawer's category tabs change their layout.
 */
public final class LauncherTaskRunner implements TabsStateListener {
    public final int kind;
    public final Object target;

    public LauncherTaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabsLayoutChanged() {
        ((AppDrawerPreviewView) this.target).rebuildLayout();
    }
}
