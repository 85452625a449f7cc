/*
 * A BillingNavigator subclass whose put ignores every bitmap; the constructor only forwards
 * loadMode.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCallback extends BillingNavigator {

    @Override
    public final void put(Bitmap bitmap) {
    }

    public BitmapCallback(int loadMode) {
        super(loadMode);
    }
}
