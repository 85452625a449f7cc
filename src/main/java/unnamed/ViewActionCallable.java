/*
 * Callable that defers a call on a qs2 handler using the stored context, text, view and activity.
 * Action 0 calls e, any other value calls f, and that call's return value is the result.
 * Exceptions from either call propagate to whoever runs call().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class ViewActionCallable implements Callable {
    public final int action;
    public final dramerex.qs2 handler;
    public final Context context;
    public final String text;
    public final View view;
    public final Activity activity;

    public ViewActionCallable(dramerex.qs2 handler, Context context, String str, View view, Activity activity, int i) {
        this.action = i;
        this.handler = handler;
        this.context = context;
        this.text = str;
        this.view = view;
        this.activity = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws AdSignalException, AdStateException {
        int i = this.action;
        Activity activity = this.activity;
        View view = this.view;
        String str = this.text;
        Context context = this.context;
        dramerex.qs2 handler = this.handler;
        switch (i) {
            case 0:
                return handler.e(context, str, view, activity);
            default:
                return handler.f(context, str, view, activity);
        }
    }
}
