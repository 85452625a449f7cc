// Kind 19 of MultiTaskRunnable, moved out of it: another version's widget attach step (reads PendingState.payload, which this version's PendingState lacks); nothing builds kind 19 (`grep -rn "new MultiTaskRunnable(" src`, .java and .kt, multi-line calls included: kinds 3, 6, 7, 8, 9, 10, 12, 13, 14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 28, 29), so it stays out of the build (left-out.txt).
final class MultiTaskRunnableKind19 {
         case 19: {
            LauncherWidgetBase widget = (LauncherWidgetBase) this.firstArg;
            Serializable payload = ((PendingState) this.secondArg).payload;
            widget.onAttachedHook();
            return;
         }
}
