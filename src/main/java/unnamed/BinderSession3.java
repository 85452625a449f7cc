/*
 * Adds nothing to BinderBase; the constructor only passes its arguments up.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession3 extends BinderBase implements BinderInterface {
    public BinderSession3(IBinder binder, String s, int i) {
        super(binder, s, i);
    }
}
