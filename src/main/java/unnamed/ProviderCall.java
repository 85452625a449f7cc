/*
 * Defers an adapter call for running as a Callable. call() passes context, slotId, view and
 * activity to the adapter, choosing c for kind 0 and d for any other kind, and returns the result
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class ProviderCall implements Callable {
    public final int kind;
    public final Context context;
    public final String slotId;
    public final View view;
    public final Activity activity;
    public final dramerex.ms2 adapter;

    /**
     * The trailing index argument becomes kind, which selects the adapter method in call().
     */
    public ProviderCall(dramerex.ms2 adapter, Context args, String id, View callback, Activity cb,  int index) {
        this.kind=index;this.adapter = adapter;
        this.context = args;
        this.slotId = id;
        this.view = callback;
        this.activity = cb;
    }

    @Override public final Object call() {
        int i = this.kind;
        String str = this.slotId;
        Context context = this.context;
        Activity activity = this.activity;
        View view = this.view;
        dramerex.ms2 adapter = this.adapter;
        // Only 0 selects c; every other kind, including negative ones, falls to d.
        switch(i) {
            case 0: return adapter.c(context, str, view, activity);
            default: return adapter.d(context, str, view, activity);
        }
    }
}
