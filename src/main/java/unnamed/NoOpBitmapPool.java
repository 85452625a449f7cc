/*
 * Pool passing 0 to its parent; put discards every bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapPool extends BillingNavigator
{
    public NoOpBitmapPool() {
        super(0);
    }

    @Override
    public final void put(final Bitmap bitmap) {
    }
}
