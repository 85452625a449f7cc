/*
 * A PlaceholderFrameLayout subclass that adds no behaviour of its own.
 */
package unnamed;

import android.content.Context;

public class ContextTask extends PlaceholderFrameLayout {

    public ContextTask(Context context) {
        super(context);
    }
}
