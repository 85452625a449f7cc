// Kind 7 of RunnableTask3, moved out of it: another version's widget pending-state apply (reads LauncherWidgetBase.released/pendingState/view/applyState, which this version's LauncherWidgetBase lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class RunnableTask3Kind7 {
            case 7: {
                LauncherWidgetBase widget = (LauncherWidgetBase) target;
                // The pending state is applied only while the widget is not released and its view
                // is attached. Otherwise it is left pending.
                if (!widget.released && widget.pendingState != null && widget.view.isAttachedToWindow()) {
                    widget.applyState(widget.pendingState);
                }
                break;
            }

}
