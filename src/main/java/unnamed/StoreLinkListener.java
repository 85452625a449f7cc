package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Opens the app store's icon pack search. Kind 0 is the promo card's button, kind 1 the "more
 * icon packs" row; both lead to the same search.
 */
public final class StoreLinkListener implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public StoreLinkListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        IconLabelUtils.openIconPackStore(context);
    }
}
