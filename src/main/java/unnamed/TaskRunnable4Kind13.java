// Kind 13 of TaskRunnable4, moved out of it: a copy of a gRPC executor hand-off (ExecutorHolder.taskExecutor, TaskExecutor.executor, ExecutorTask, ViewController.DEFAULT_STATUS: members and classes this version lacks); no `new TaskRunnable4(` passes 13, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind13 {
            case 13: {
                ExecutorHolder playerView = (ExecutorHolder) payload;

                TaskExecutor dispatcher = playerView.taskExecutor;
                StatusCodes state = ViewController.DEFAULT_STATUS;
                dispatcher.executor.execute(new ExecutorTask(dispatcher, state, 0));
                break;
            }
}
