package unnamed;

/**
 * A posted event step, by kind. Kind 4: logs the named analytics event (UmpConsentManager posts
 * "ump_" plus the consent status when a resolved consent is lost). Kinds 19 (a ConsentEvent posted
 * on the consent handler) and 20 (ContainerHolder's LauncherEvent on the UI thread) are left:
 * their event types and the steps that consume them are not in the tree.
 */
public final class EventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public EventTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    public EventTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                LauncherUtils5.logEvent((String) this.target);
                return;
            default:
                return;
        }
    }
}
