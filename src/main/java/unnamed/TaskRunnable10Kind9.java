// Kind 9 of TaskRunnable10, moved out of it (class line then: `public final class TaskRunnable10 implements TouchListener, Runnable {`): shows EditCustomizePage's icon-pack option icon that BackgroundTask3 kind 2 loaded (both left out with EditCustomizePage: nothing in this version's start opens it); only BackgroundTask3Kind2 builds `new TaskRunnable10(9, this, image)`, so it stays out of the build (left-out.txt).
final class TaskRunnable10Kind9 {
    // Kind 9 only: the BackgroundTask3 (kind 2) that loaded the icon, and the icon.
    public final BackgroundTask3 task;
    public final Drawable icon;
        this.task = null;
        this.icon = null;
    /** Kind 9: an EditCustomizePage icon-pack option's icon, loaded off the main thread. */
    public TaskRunnable10(int kind, BackgroundTask3 task, Drawable icon) {
        this.kind = kind;
        this.target = null;
        this.payload = null;
        this.task = task;
        this.icon = icon;
    }

    @Override
    public final void run() {
        if (kind != 9) {
            return;
        }
        // Shown only if the view is still there and the page has not rendered again since the
        // load started (the task's number is that render's viewGeneration).
        ImageView view = (ImageView) ((WeakReference) task.extra).get();
        if (view != null && ((EditCustomizePage) task.target).viewGeneration == task.number) {
            view.setImageDrawable(icon);
        }
    }

}
