package unnamed;

import android.content.Context;

/**
 * Adds nothing to ContextBase; base goes straight to the superclass.
 */
public class ContextWrapperView extends ContextBase {

    public ContextWrapperView(Context base) {
        super(base);
    }
}
