// Kind 2 of TaskRunner, moved out of it: a copy of androidx WorkManager's ConstraintTracker state change (its listeners told the tracker's current state; the served work-runtime keeps listenersList and currentState private); nothing builds this kind with the (kind, list, event) form (FolderView's `new TaskRunner(2, this)` is another role and constructor form), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnerKind2 {
            case 2: {
                List list = (List) state;
                StateEvent event = (StateEvent) arg;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ResultPublisher callback = (ResultPublisher) iterator.next();
                    callback.publish(event.data);
                }
                return;
            }
}
