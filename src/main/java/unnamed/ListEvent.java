package unnamed;

import android.widget.EditText;

import java.util.List;

/**
 * A posted step. Kind 6 runs a list of callbacks in order; kind 13 runs after a clear-text end
 * icon was clicked and laid out: it empties the field and refreshes the icon.
 */
public final class ListEvent implements Runnable {
    public final int kind;
    public final Object target;

    public ListEvent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6: {
                for (Runnable callback : (List<Runnable>) this.target) {
                    callback.run();
                }
                break;
            }
            case 13: {
                ClickDispatcher4 dispatcher = (ClickDispatcher4) this.target;
                if (dispatcher.target instanceof EditText) {
                    ((EditText) dispatcher.target).getText().clear();
                }
                ((EndIconHost) dispatcher.payload).refreshState();
                break;
            }
            default:
                break;
        }
    }
}
