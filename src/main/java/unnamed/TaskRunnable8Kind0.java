// Kind 0 of TaskRunnable8, moved out of it: the launch step of another version's shortcut confirm; its only builder is TaskDispatcher2.onConfirm, itself moved out to TaskDispatcher2ShortcutConfirmCopy (`grep -rn "TaskRunnable8(0" src --include=*.java --include=*.kt`: only that copy), so it stays out of the build (left-out.txt).
final class TaskRunnable8Kind0 {
    public final void run() {
        switch (this.kind) {
            // The payload is the shortcut confirm action (TaskDispatcher2.onConfirm posts this):
            // secondary is the item's holder, whose third element holds the context, and primary
            // is the shortcut.
            case 0: {
                final TaskDispatcher2 action = (TaskDispatcher2) this.payload;
                ClampUtils.launchShortcut(
                        (Context) ((ContextHolder) ((MultiTypeHolder2) action.secondary).third).context,
                        (ShortcutInfo) action.primary);
                break;
            }
        }
    }
}
