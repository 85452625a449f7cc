/*
 * On any state change, refreshes the page of the CloudLibraryEntryClickListener held as the host's
 * target; the enabled flag is ignored.
 */
package unnamed;

public final class FolderStateListener implements StateListener2 {
    public final DelegatingHandler host;

    public FolderStateListener(DelegatingHandler host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        CloudLibraryEntryClickListener parent = (CloudLibraryEntryClickListener) host.target;
        parent.manager.onPageRefresh();
    }
}
