package unnamed;

/**
 * Runs one of several launcher actions on a card's item, selected by mode.
 */
public final class DeferredAction implements Runnable {
    public final int mode;
    public final ActionHost target;
    public final ImageInfo data;
    public final SystemBroadcastComponent session;

    public DeferredAction(ActionHost target, ImageInfo data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.session = null;
    }

    /** EffectRouter.refreshDot's form: mode 1 starts the session's receiver, mode 2 stops it. */
    public DeferredAction(SystemBroadcastComponent session, int mode) {
        this.mode = mode;
        this.target = null;
        this.data = null;
        this.session = session;
    }

    /** The app drawer popup's form (AppDrawerPopupMenu): the same actions in its resizer's launcher. */
    public DeferredAction(LargeFolderResizer resizer, ImageInfo data, int mode) {
        this(new ActionHost((ComponentContext) resizer.contextHolder), data, mode);
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ImageInfo data = this.data;
        ActionHost target = this.target;
        if (session != null) {
            if (mode == 1) {
                if (!session.registered) {
                    session.onCreate();
                }
            } else {
                session.onDestroy();
            }
            return;
        }
        // Modes 0 and 1 both show the delete dialog, and 2 and 3 both go through
        // ActionHost.handle. Any other value beyond 4, including a negative one, opens the icon
        // label editor.
        switch (mode) {
            case 0:
                DeleteDialogUtils.showDeleteDialog((ComponentContext) target.componentContext, data.item, target.getCard());
                return;
            case 1:
                DeleteDialogUtils.showDeleteDialog((ComponentContext) target.componentContext, data.item, target.getCard());
                return;
            case 2:
                ActionHost.handle(target, data);
                return;
            case 3:
                ActionHost.handle(target, data);
                return;
            case 4:
                // Mode 4 hands this action to a TaskRunnable8 with code 2, which runIfUnlocked
                // receives.
                AppUtils5.runIfUnlocked((ComponentContext) target.componentContext, (AbstractHiddenAppStore) ServiceLocator2.get(HomeMetadataRepository.class, true), data.item, new TaskRunnable8(2, this));
                return;
            default:
                IconEditHelper.requestIconLabelEdit((ComponentContext) target.componentContext, data.item);
                return;
        }
    }
}
