package unnamed;

import android.os.Handler;

/**
 * Stand-in (sign-in service): the sign-in service's callback binder (ServiceStub type 1). The
 * sign-in service is not rebuilt and nothing binds this callback; it reads the replies the service
 * would send and hands a result on to handler.
 */
public abstract class ParcelableService extends ServiceStub {
    public final Handler handler;

    public ParcelableService(String descriptor, Handler handler) {
        super(1);
        attachInterface(this, descriptor);
        this.handler = handler;
    }
}
