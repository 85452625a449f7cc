/*
 * A click listener whose behaviour is chosen by kind. Kind 29 posts a search task for a suggestion
 * row. Every other kind schedules a TaskRunnable11 of kind 23 to run after the view's layout,
 * carrying host, dispatcher and a runnable picked from runnables. The three constructors fill
 * different fields and leave the rest null, so kind has to match the constructor used. onItem
 * serves the action-center constructor and forwards a tapped item to the NotificationController
 * kept in payload.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public final AppController host;
    public final EndIconHost dispatcher;
    public final RunnableHolder runnables;
    /**
     * Picks the branch in both onClick and onItem.
     */
    public final int kind;
    // kind 29: a web-suggestion row of the search panel and its suggestion
    public SearchSuggestionsPanel panel;
    /**
     * Holds the suggestion string for kind 29, or the NotificationController for the action-center
     * constructor; onItem casts it back.
     */
    public Object payload;

    public ClickHandler(AppController host, EndIconHost dispatcher, RunnableHolder runnables, int kind) {
        this.kind = kind;
        this.host = host;
        this.dispatcher = dispatcher;
        this.runnables = runnables;
    }

    public ClickHandler(int kind, SearchSuggestionsPanel panel, String payload) {
        // Leaves host, dispatcher and runnables null, and onClick reaches them in every branch
        // except 29.
        this(null, null, null, kind);
        this.panel = panel;
        this.payload = payload;
    }

    /** The action center's tile handlers: 0 a quick-action tile (its key), 1 an app summary row. */
    public ClickHandler(NotificationController callbacks, int kind) {
        this(null, null, null, kind);
        this.payload = callbacks;
    }

    /** The tapped item of an action center row (ClickListener 10/12 hand it over). */
    public final void onItem(Object item) {
        NotificationController callbacks = (NotificationController) this.payload;
        // For kind 0 the item is a String passed to setChannel. For any other kind it is a
        // NotificationSummary, and its key goes to setText.
        if (kind == 0) {
            callbacks.setChannel((String) item);
        } else {
            callbacks.setText(((NotificationSummary) item).key);
        }
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RunnableHolder runnables = this.runnables;
        EndIconHost dispatcher = this.dispatcher;
        AppController host = this.host;
        switch (kind) {
            case 29:
                // TaskRunnable5 kind 15 clears the row's pressed state and searches the payload.
                ThreadUtils.post(new TaskRunnable5(this, view, this.panel.context, 15));
                return;
            case 0: {
                // getClass() acts as a null check on runnables; kind 0 then passes no runnable at
                // all.
                runnables.getClass();
                Runnable runnable = null;
                // postAfterLayout gets the view together with the task, so the task waits for the
                // view's layout.
                dispatcher.postAfterLayout(view, new TaskRunnable11(host, dispatcher, runnable, 23));
                return;
            }
            case 1:
                Runnable runnable1 = runnables.primary;
                dispatcher.postAfterLayout(view, new TaskRunnable11(host, dispatcher, runnable1, 23));
                return;
            case 2:
                Runnable runnable2 = runnables.secondary;
                dispatcher.postAfterLayout(view, new TaskRunnable11(host, dispatcher, runnable2, 23));
                return;
            // Unlisted kinds behave like kind 1 and pass the primary runnable.
            default:
                Runnable runnable11 = runnables.primary;
                dispatcher.postAfterLayout(view, new TaskRunnable11(host, dispatcher, runnable11, 23));
                return;
        }
    }
}
