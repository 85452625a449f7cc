package unnamed;

/**
 * Told when one step of a job is done. Kind 13: one item is saved, counted on the controller.
 * Kind 17: a drawer folder action's status (onResult).
 * Kind 11 (a continuation of an Instance ID request, target its RpcClient): the token in the
 * reply bundle, or the reply's error as an IOException. Other kinds run the target when it is a
 * task.
 */
public final class IndexedCallback implements Callback2, com.google.android.gms.tasks.Continuation {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public IndexedCallback(int kind) {
        this(kind, null);
    }

    @Override
    public final void onEvent() {
        switch (kind) {
            case 12: {
                Controller2 pending = ((BatchActionWindow) target).pendingTasks;
                if (pending != null) {
                    pending.countDown();
                }
                break;
            }
            case 13:
                ((Controller2) target).countDown();
                break;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                break;
        }
    }

    /**
     * Kind 17 (SwitchClickListener 5, target that listener): a folder action's status goes to the
     * drawer panel's hint (AppDrawerPanel.onFolderHintAction).
     */
    public final void onResult(int status) {
        AppDrawerPanel.onFolderHintAction((AppDrawerPanel) ((SwitchClickListener) target).firstArg, status);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws java.io.IOException {
        android.os.Bundle reply = (android.os.Bundle) ((com.google.android.gms.tasks.Task<?>) task).getResult(java.io.IOException.class);
        if (reply == null) {
            throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = reply.getString("registration_id");
        if (token != null) {
            return token;
        }
        String error = reply.getString("error");
        throw new java.io.IOException(error != null ? error : "SERVICE_NOT_AVAILABLE");
    }
}
