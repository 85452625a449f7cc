/*
 * Adapts a dispatcher Listener to the platform back API by wrapping it in a BackCallbackAdapter.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory extends BackCallbackBase
{

    @Override
	public final OnBackInvokedCallback toCallback(Listener dispatcher)
    {
        return new BackCallbackAdapter(this, dispatcher);
    }
}
