// Kind 2 of DispatchRunnable4, moved out of it (kinds 3, 6, 15 and 28 went back in): another version's task step (runs the TaskRunnable4's payload, then AnimatedViewHost.verifyIntegrity over ((Task) taskRunnable4.target).getHost(), mode 2); TaskRunnable4 has no target, Task (an interface here and in the first commit) no host, and AnimatedViewHost exists in no version, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable4Kinds {
            case 2:
                TaskRunnable4 taskRunnable4 = (TaskRunnable4) this.target;
                ((Runnable) taskRunnable4.payload).run();
                AnimatedViewHost.verifyIntegrity(((Task) taskRunnable4.target).getHost(), 2);
                return;
}
