// ModeDispatcher.accept3 (its ObjectPredicate role; `ObjectPredicate, ` left its implements list with it), moved out of it: another version's folder reopen step over a card-stack item y86 whose field w is the card's AnimatedComponent (this version's card stack holds ObservableValue<PageContent>, and AnimatedComponent is no PageContent); no ModeDispatcher is handed to a card stack or any ObjectPredicate user (`grep -rn "scanForward\|scanBackward\|runOnTop\|attachAbove\|attachBelow\|(ObjectPredicate)" src`: none with a ModeDispatcher), so it stays out of the build (left-out.txt).
// The class line read:
// public final class ModeDispatcher implements ContextInitializer, ItemChangeListener, Callback4, ProtoParser, Cleaner, ObjectPredicate, ElementKey, KeyFileStore, Listener3, DialogFactory, ResultCallback12, Listener4, CipherProvider, CacheStrategy, ValueSupplier3, Supplier2, ValueSelector, DialogAction {
final class ModeDispatcherFolderReopenCopy {
    /**
     * For a y86 whose w is a FolderModule with valid folder info, a pager and a container, the
     * folder is reopened and laid out again. Always returns false, whatever happened.
     */
    @Override
    public boolean accept3(Object obj) {
        y86 item = (y86) obj;
        if (item != null) {
            AnimatedComponent animatedComponent = item.w;
            if (animatedComponent instanceof FolderModule) {
                FolderModule folderModule = (FolderModule) animatedComponent;
                if (MetaChecks.isValid(folderModule.getPageConfig()) && folderModule.contentPager != null && folderModule.container != null) {
                    LauncherItemEntity folderInfo = folderModule.getPageConfig();
                    if (folderInfo != null) {
                        ViewGroup viewGroup = folderModule.contentPager;
                        if (viewGroup != null) {
                            // The pager is emptied before the folder is opened into it again.
                            viewGroup.removeAllViews();
                            folderModule.openFolderWith(folderInfo);
                        }
                    }
                    // Before the container is measured, its width or height is 0. Layout is then
                    // deferred to a posted runnable instead of being run with zero size.
                    if (folderModule.container.getWidth() > 0 && folderModule.container.getHeight() > 0) {
                        folderModule.layoutFolder(folderModule.container.getWidth(), folderModule.container.getHeight());
                    } else {
                        folderModule.container.post(new ActionRunnable15(folderModule, 0));
                    }
                }
            }
        }
        return false;
    }
}
