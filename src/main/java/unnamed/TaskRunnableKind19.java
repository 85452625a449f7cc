// Kind 19 of TaskRunnable, moved out of it: a copy of Glide EngineJob's "call load failed" step (the failed load handed to one still-registered request under its lock, then the pending count decremented); it reads members the served Glide keeps private (SingleRequest stateVerifier/requestLock, EngineJob cbs/exception/decrementPendingCallbacks); nothing builds TaskRunnable(19, ...), so it stays out of the build (left-out.txt).
final class TaskRunnableKind19 {
            case 19: {
                TaskHolder holder = (TaskHolder) payload;
                // The gate is entered before either lock. holder.lock is always taken before the
                // state's monitor.
                holder.gate.enter();
                synchronized (holder.lock) {
                    synchronized ((TaskState) target) {
                        TaskState state = (TaskState) target;
                        if (state.observers.entries.contains(new ExecutorBinding((TaskHolder) payload, ThemePackageUtils.defaultExecutor))) {
                            TaskHolder pending = (TaskHolder) payload;
                            try {
                                // A throwing dispatch is rethrown wrapped in DispatchException,
                                // and then state.finish() is not reached.
                                pending.dispatch(state.value, 5);
                            } catch (Throwable e) {
                                throw new DispatchException(e);
                            }
                        }
                        // finish() runs whether or not the binding was registered.
                        state.finish();
                    }
                }
                break;
            }
}
