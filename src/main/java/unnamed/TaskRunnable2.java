/*
 * Runnable whose kind picks the work: 0 adds a home page, 1 adds a sub page with its callback
 * wrapped, 16 and 21 act on a stored target, and any other kind schedules a page task. The three
 * constructors fill different fields, so each kind needs the constructor that sets the fields it
 * reads.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final WorkspaceManager service;
    public final LauncherItemEntity request;
    public final Callback5 callback;
    public final int kind;
    /**
     * Set only by the two-argument constructor, and read only by kinds 16 and 21.
     */
    public Object target;

    public TaskRunnable2(WorkspaceManager workspaceManager, LauncherItemEntity item, Callback5 callback, int kind) {
        this.kind = kind;
        this.service = workspaceManager;
        this.request = item;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WorkspaceManager service = this.service;
        Callback5 callback = this.callback;
        LauncherItemEntity request = this.request;
        switch (kind) {
            case 0:
                service.addHomePage(request, callback);
                return;
            case 1:
                service.addSubPage(request, new ActionHandlerHost(22, callback));
                return;
            case 21:
                // MultiRoleHolder2's selection load found nothing: no item stays selected.
                if (this.target instanceof MultiRoleHolder2) {
                    ((ClientHolder) ((MultiRoleHolder2) this.target).secondary).state.selectedItem = null;
                }
                return;
            case 16:
                // The duplicate-gesture dialog's confirm: the consumer's owner applies the choice.
                ((DuplicateGestureDialogConsumer) this.target).owner.run();
                return;
            // Any unlisted kind reads request and service, which the two-argument constructor
            // leaves null, so it needs one of the other constructors.
            default:
                long itemId = request.id;
                int position = request.position;
                WorkspaceManager service1 = this.service;
                // Passes 5000, the item's id and position, 1 and null, plus an
                // ActionRegistrationTask of kind 1 that carries the same service, item and
                // callback.
                service1.schedulePageTask(
                        5000,
                        itemId,
                        position,
                        1,
                        null,
                        new ActionRegistrationTask(
                                service1,
                                request,
                                callback,
                                1
                        )
                );
                return;
        }
    }
    /** Kind 16 takes only its target (a DuplicateGestureDialogConsumer), kind 21 a MultiRoleHolder2. */
    public TaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.service = null;
        this.request = null;
        this.callback = null;
    }

    /**
     * Always builds kind 1; the drop handler is not stored.
     */
    public TaskRunnable2(
            DropHandler dropHandler,
            WorkspaceManager workspaceManager,
            LauncherItemEntity item,
            Callback5 callback
    ){
        this.kind = 1;
        this.service = workspaceManager;
        this.request = item;
        this.callback = callback;
    }
}
