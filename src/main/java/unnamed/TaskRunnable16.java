/*
 * Runnable that performs one owner action chosen by action. Action 0 sets the terminal prompt
 * style to custom, passes the stored value to the callback, writes it to the owner's file and
 * finishes. Action 1 resets and finishes. Any other value resets and then runs onDone if one is
 * set.
 */
package unnamed;

public final class TaskRunnable16 implements Runnable {
    public final int action;
    public final TaskOwner owner;

    public TaskRunnable16(TaskOwner taskOwner, int i) {
        this.action = i;
        this.owner = taskOwner;
    }

    @Override
    public final void run() {
        int action = this.action;
        TaskOwner owner = this.owner;
        switch (action) {
            case 0:
                TerminalSettings terminalSettings = owner.settings;
                terminalSettings.promptStyle.setValue("custom");
                // The value read back after setValue, not the literal, is what the callback and
                // the file receive.
                String currentValue = (String) terminalSettings.promptStyle.getValue();
                owner.callback.accept(currentValue);
                ConfigWriter.write(owner.file, currentValue);
                owner.finish();
                return;
            case 1:
                owner.reset();
                owner.finish();
                return;
            default:
                // onDone is read before reset, so the runnable that runs is the one present before
                // the reset.
                Runnable runnable = owner.onDone;
                owner.reset();
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
