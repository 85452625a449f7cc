// Lines moved out of QueryRunnable (the page constructor, its fields and run()'s reload branch), ClickDispatcher2 (kind 2: constructor and onClick branch) and DispatchingReceiver (onReceive case 2), all written for PrivateSpaceHeader, which nothing in this version constructs (only the left-out ExceptionFactoryModuleCopy builds it; `grep -rn "new QueryRunnable(this\|new ClickDispatcher2(2\|new DispatchingReceiver(2" src` .java/.kt -> only PrivateSpaceHeader's own lines), so they stay out of the build with it (left-out.txt).
final class PrivateSpaceHeaderHelpersCopy {
    // QueryRunnable
    /** An app of the page's profile changed (kind 0 installed or changed, 1 removed or re-queried): the page reloads its apps. */
    public QueryRunnable(PrivateSpaceHeader page, String key, int kind) {
        this.store = null;
        this.from = 0L;
        this.to = 0L;
        this.filter = null;
        this.limit = 0;
        this.listener = null;
        this.page = page;
        this.key = key;
    }

    public PrivateSpaceHeader page;
    public String key;

        if (page != null) {
            page.reloadApps();
            return;
        }
    // ClickDispatcher2
    /** Kind 2: a component window's content background (PrivateSpaceHeader); a tap closes the window. */
    public ClickDispatcher2(int i, PrivateSpaceHeader page) {
        this.action = i;
        this.owner = null;
        this.item = null;
        this.alert = null;
        this.target = page;
    }

        if (i == 2 && this.target instanceof PrivateSpaceHeader) {
            WindowContainerView window = ((PrivateSpaceHeader) this.target).attachedView;
            if (window != null) {
                window.closeWindow();
            }
            return;
        }
    // DispatchingReceiver.onReceive
            case 2: {
                // The private-space header's profile receiver (as kind 4 for the burst controller).
                if (PrivateSpaceHelper.getProfileState() != 2) {
                    ((PrivateSpaceHeader) target).attachedView.canSwipeBack();
                }
                return;
            }
}
