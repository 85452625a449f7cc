// Kind 14 of TaskRunnable6, moved out of it: another version's dispatch-then-callback step (reads ActionTask4 host/id/value/callback, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable6Kind14 {
            case 14: {
                ActionTask4 task = (ActionTask4) payload;
                // Dispatches before running the callback.
                task.host.dispatch(task.id, task.value);
                task.callback.run();
                break;
            }
}
