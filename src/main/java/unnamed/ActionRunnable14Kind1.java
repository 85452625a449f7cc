// Kind 1 of ActionRunnable14 and its (ClassicHomeView, int, boolean, TaskRunnable) constructor, moved out of it: another version's classic home state switch (ClassicHomeView.activeTask/currentState/createState(int, boolean), which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionRunnable14Kind1 {
            case 1: {
                final ClassicHomeView classicHomeView = (ClassicHomeView) this.payload;
                ActiveTask activeTask = classicHomeView.activeTask;
                // A running task is stopped before the new state is built, stored in currentState
                // and applied.
                if (activeTask != null) {
                    activeTask.stop();
                }
                classicHomeView.applyState(
                        classicHomeView.currentState = ClassicHomeView.createState(this.value, this.flag));
                ((TaskRunnable) this.target).run();
                return;
            }
    public ActionRunnable14(ClassicHomeView classicHomeView, int value, boolean flag, TaskRunnable taskRunnable) {
        this.type = 1;
        this.payload = classicHomeView;
        this.value = value;
        this.flag = flag;
        this.target = taskRunnable;
    }
}
