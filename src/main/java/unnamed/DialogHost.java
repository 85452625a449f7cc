package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Hosts one in-window dialog: the content a DialogBinder builds and binds, and a list body filled
 * by an asynchronous load. Each load takes a new generation; a result of an older generation, or
 * one arriving after dismiss, is dropped (DialogBuilderHolder kind 3, MultiTaskRunnable 13).
 * While loading, overlay covers the content and container stays hidden.
 */
public class DialogHost {
    public final Context context;
    public boolean dismissed;
    public int generation;
    /** The list part of the dialog; null when the dialog shows no list. */
    public DialogBody body;
    /** The content shown once the list has loaded. */
    public View container;
    /** The loading cover; null when the dialog has none. */
    public Overlay overlay;

    public DialogHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Starts a new load: shows the overlay, hides the content and returns the load's generation. */
    public int startLoad() {
        if (overlay != null) {
            overlay.view.setVisibility(View.VISIBLE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        return ++generation;
    }

    /** True while a result of this generation may still be shown. */
    public boolean isCurrent(int loadGeneration) {
        return !dismissed && loadGeneration == generation;
    }

    /** Drops every pending result; later results are ignored. */
    public void dismiss() {
        dismissed = true;
        generation++;
    }

    /** The loading cover of a dialog. */
    public static final class Overlay {
        public final View view;

        public Overlay(View view) {
            this.view = view;
        }
    }
}
