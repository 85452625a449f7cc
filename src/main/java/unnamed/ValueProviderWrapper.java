package unnamed;

import android.content.Context;
import android.view.View;

/**
 * An input view with its context, posted to RunnableTask3 (kind 10) to bring up the soft keyboard
 * for the view once it has focus.
 */
public final class ValueProviderWrapper {
    public final Context context;
    public final View inputView;

    public ValueProviderWrapper(Context context, View inputView) {
        this.context = context;
        this.inputView = inputView;
    }
}
