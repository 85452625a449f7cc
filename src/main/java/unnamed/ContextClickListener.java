/*
 * Click listener that opens the icon pack store using the activity it was built with; mode 0 and
 * every other mode do the same thing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final int mode;
    public final Context context;

    /**
     * The activity is kept as the context passed to the store call on each click.
     */
    public ContextClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IconEditHelper.openIconPackStore(this.context);
                return;
            default:
                IconEditHelper.openIconPackStore(this.context);
        }
    }
}
