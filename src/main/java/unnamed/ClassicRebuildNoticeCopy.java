// ClassicHomeView's classic-v2 rebuild notice, moved out of three files: UiTaskRunner's case 17 (shows it), ClassicHomeView.createRebuildNoticeDialog (builds it, with a "restore" button DeferredRunnable(this, 2)) and DeferredRunnable's (SearchView, mode) form (its field, constructor and run(); `Runnable` dropped from its implements list, which read `public final class DeferredRunnable implements Runnable, ListCallback {`, and `this.owner = null;` from its (int, Object) constructor). Another version's rebuild offer: SearchView (the restore button's owner with controller/refreshState) is absent, and `new UiTaskRunner(17` is built only in LegacyClassicRebuildTaskKinds0To3 (left out), so nothing reached shows it; it stays out of the build (left-out.txt).
package unnamed;

final class ClassicRebuildNoticeCopy {
    // UiTaskRunner.run(), case 17:
            case 17:
                ClassicHomeView pageHost = ((HostWrapper) this.target).homeView;
                RebuildCallback legacyRebuildHelper2 = (RebuildCallback) this.argument;
                if (pageHost.isAttachedToWindow() && pageHost.getWindowToken() != null) {
                    try {
                        ((LocalWindowManager) ((BaseLauncherActivity) pageHost.presenter).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 10002, 1, new OverlayEvent(0, pageHost.createRebuildNoticeDialog(legacyRebuildHelper2))));
                    } catch (RuntimeException e) {
                        ViewHelper.logEvent("LegacyV2ClassicAppendOffer", "show failed: " + e.getMessage(), false);
                    }
                }
                break;

    // ClassicHomeView:
    public final NoticeViewConfig createRebuildNoticeDialog(RebuildCallback gu) {
        PurgeTask action = new PurgeTask(14, gu);
        NoticeContent content = new NoticeContent(getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_title),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_message),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_not_now),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_restore), action,
                new DeferredRunnable(this, 2), action, true);
        return new NoticeViewConfig(4, content, false, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null);
    }

    // DeferredRunnable:
    public final SearchView owner;
    public DeferredRunnable(SearchView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = null;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes the owner's controller; any other mode calls refreshState on the owner.
        switch (mode) {
            case 0:
                this.owner.controller.refresh();
                break;

            default:
                this.owner.refreshState();
                break;
        }
    }
}
