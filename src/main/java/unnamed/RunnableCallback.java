/*
 * Adapts one Runnable to several callback interfaces. Click, accessibility-command and event
 * callbacks run the action. accept runs it after casting its argument to Integer, and transform
 * hands the action and task to CrashlyticsWorker.d.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class RunnableCallback implements Transformer, Consumer3, Callback2, ActionCallback4, AccessibilityViewCommand, ViewActionHandler {
    public final Runnable action;

    public RunnableCallback(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public boolean onClick(View v) {
        // Returns true after running, reporting the click as handled.
        action.run();
        return true;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        action.run();
        return true;
    }

    @Override
    public void accept(Object object) {
        // The argument must be an Integer or the cast throws ClassCastException; its value is not
        // used.
        Integer level = (Integer) object;
        if(action != null){
            action.run();
        }
    }

    @Override
    public Object transform(com.google.android.gms.tasks.Task task) {
        return CrashlyticsWorker.d(action, task);
    }

    @Override
    public void onEvent() {
        if(action != null){
            action.run();
        }
    }
}
