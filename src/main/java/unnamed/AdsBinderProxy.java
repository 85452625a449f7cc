/*
 * Wraps a remote IBinder and its interface descriptor, passing both to the superclass.
 */
package unnamed;

import android.os.IBinder;

public final class AdsBinderProxy extends dramerex.nm implements AdsRemoteInterface
{
    public AdsBinderProxy(IBinder remote, String interfaceDescriptor)
    {
        super(remote, interfaceDescriptor);
    }
}
