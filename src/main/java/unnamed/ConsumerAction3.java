/*
 * Consumer that takes a LauncherAppItem result and passes it to AppQueryHelper.launchOrRun,
 * together with a DispatchRunnable11 built from the same helper, item and flag.
 */
package unnamed;

import java.util.function.Consumer;

public final class ConsumerAction3 implements Consumer {
    public final int opcode;
    public final AppQueryHelper target;
    public final boolean flag;

    public ConsumerAction3(AppQueryHelper ctx, boolean flag, int opcode) {
        this.opcode = opcode;
        this.target = ctx;
        this.flag = flag;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object resultEntry) {
        int opcode = this.opcode;
        boolean asyncKey = this.flag;
        AppQueryHelper ctx = this.target;
        // The argument must be a LauncherAppItem; any other type throws ClassCastException.
        LauncherAppItem resultEntry2 = (LauncherAppItem) resultEntry;
        // getClass() acts as a null check on the helper, so a missing helper throws before any
        // work is done.
        ctx.getClass();
        switch (opcode) {
            case 0:
                // Opcode 0 builds the follow-up with mode 1; every other opcode uses mode 0.
                ctx.launchOrRun(resultEntry2, new DispatchRunnable11(ctx, resultEntry2, asyncKey, 1));
                return;
            default:
                ctx.launchOrRun(resultEntry2, new DispatchRunnable11(ctx, resultEntry2, asyncKey, 0));
                return;
        }
    }
}
