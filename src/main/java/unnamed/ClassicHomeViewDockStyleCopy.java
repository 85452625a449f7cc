// The bodies of ClassicHomeView.hasDockItemNamed(String) and replaceDockItemLabel(int, String) (all but their closing `return false;`), moved out of it: another version's dock label-style and badge-style previews (read IconPackManager.getCurrentLabel/getCurrentBadge/getCurrentBadgeSize, which this version's IconPackManager lacks); nothing calls either method (`grep -rn "\.hasDockItemNamed(\|\.replaceDockItemLabel(" src` -> nothing; LauncherFragment/DockCallbacks declare them, LauncherWidgetBase answers false), so they stay out of the build (left-out.txt).
package unnamed;

final class ClassicHomeViewDockStyleCopy {
    // hasDockItemNamed(String s)
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        int i = 0;
        if (p != null) {
            String current = ((IconPackManager) ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class)).getCurrentLabel(true);
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                if (p.shadowPage != page) {
                    p.releaseShadows();
                    p.shadowPage = page;
                }
                if (TextUtils.equals(s, current)) {
                    p.releaseShadows();
                    return true;
                }
                int childCount = page.getChildCount();
                for (; i < childCount; i++) {
                    View childAt = page.getChildAt(i);
                    if (childAt instanceof BadgeView) {
                        ((BadgeView) childAt).setLabelStyle(s);
                    }
                }
                return true;
            }
        }
    // replaceDockItemLabel(int i, String s)
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        int i1 = 0;
        if (p != null) {
            IconPackManager query = (IconPackManager) ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
            String current = query.getCurrentBadge(true);
            int size = query.getCurrentBadgeSize(true);
            AppsResult apps = getAppsResult();
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                if (p.clipPage != page) {
                    p.releaseClipPage();
                    p.clipPage = page;
                }
                if (TextUtils.equals(s, current) && i == size) {
                    p.releaseClipPage();
                    return true;
                }
                int childCount = page.getChildCount();
                for (; i1 < childCount; i1++) {
                    View childAt = page.getChildAt(i1);
                    if (childAt instanceof BadgeView) {
                        ((BadgeView) childAt).setBadgeStyle(s, i, apps);
                    }
                }
                return true;
            }
        }
}
