// Kind 20 of TaskRunner3, moved out of it: another version's drag-listener lookup (reads the home view's dragListener, which this version's LauncherLayout.homeView lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunner3Kind20 {
            case 20: {
                final LauncherLayout layout = (LauncherLayout)this.target;
                final java.util.function.Consumer consumer = (java.util.function.Consumer)this.lineBuilder;
                final DragInfo info = (DragInfo)this.task;
                final Object listener;
                // A null drag info gives the consumer null instead of the home view's drag
                // listener.
                if(info != null){
                    listener = layout.homeView.dragListener;
                }else{
                    listener = null;
                }

                consumer.accept(listener);
                return;
            }
}
