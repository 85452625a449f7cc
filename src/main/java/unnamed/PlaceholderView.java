/*
 * A PageView that supplies no content: getView returns null for any URL, and onReset does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends GridContainerView implements PageView {
    public PlaceholderView(Context context) {
        super(context);
    }

    @Override
    public final View getView(String redeemUrl) {
        return null;
    }

    @Override
    public final void onReset() {

    }
}
