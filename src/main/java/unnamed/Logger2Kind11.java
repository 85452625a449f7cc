// Kind 11 of Logger2's window factory (create), moved out of it: it builds BatchActionWindow, the batch app picker of window 10001 (APP_BATCH_ACTION). Nothing the start reaches opens that window: its only opener in the build is GridWrapper.applyResults case 2, and GridWrapper kind 2 is built only by TaskDispatcher2.onResult case 5, which nothing builds (`grep -rn "new TaskDispatcher2(" src --include=*.java --include=*.kt`: no kind 5). WidgetConfigs' first-commit `new Logger2(11)` stays; its create now takes the default (no module). So it stays out of the build (left-out.txt) with BatchActionWindow.
package unnamed;

final class Logger2Kind11 {
    public AnimatedComponent create(int slot, ComponentContext ctx) {
        switch (this.code) {
            case 11:
                return new BatchActionWindow((WindowHost) ctx, slot);
        }
    }
}
