package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The owner of a console picker (theme, prompt style): its settings, the callbacks a pick is
 * reported to and the config file a custom prompt is written to. ClickDispatcher 3's kind 4 and
 * TaskRunnable16 run its steps.
 */
public final class TaskOwner {
    public final Context context;
    public final TerminalSettings settings;
    public final File file;
    /** Told the prompt style picked. */
    public final Consumer3 callback;
    /** Told the theme applied. */
    public final Consumer3 onApplied;
    /** Told the key of a setting changed through a text prompt. */
    public Consumer3 onResult;
    /** Run once when a pick is cancelled (TaskRunnable16's default action). */
    public Runnable onDone;
    public boolean selecting;
    public boolean dismissed;
    public Runnable afterDismiss;

    public TaskOwner(Context context, TerminalSettings settings, File file, Consumer3 callback, Consumer3 onApplied) {
        this.context = context;
        this.settings = settings;
        this.file = file;
        this.callback = callback;
        this.onApplied = onApplied;
    }

    public void beginSelection() {
        this.selecting = true;
    }

    /** A text prompt was submitted: the pick is under way, as for a picked item. */
    public void onSubmit() {
        beginSelection();
    }

    /** Runs a step on the main thread. */
    public void execute(Runnable task) {
        ThreadUtils.post(task);
    }

    /** Writes the current prompt style to the config file again, as a pick does. */
    public void refresh() {
        ConfigWriter.write(file, (String) settings.promptStyle.getValue());
    }

    /** Ends the picker, then runs the task left for after dismissal. */
    public void dismiss() {
        this.selecting = false;
        this.dismissed = true;
        Runnable task = this.afterDismiss;
        this.afterDismiss = null;
        if (task != null) {
            task.run();
        }
    }

    /** Runs now when already dismissed, else when dismiss comes. */
    public void runAfterDismiss(Runnable task) {
        if (this.dismissed) {
            task.run();
        } else {
            this.afterDismiss = task;
        }
    }

    public void finish() {
        dismiss();
    }

    public void reset() {
        this.selecting = false;
        this.onDone = null;
    }
}
