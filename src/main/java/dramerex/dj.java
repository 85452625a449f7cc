package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import unnamed.ContextHolder;
import unnamed.SuspendBlock;
import unnamed.Unit;

/** Ads SDK stand-in: loads the banner of a keyed handler; no ad is available, so the callback hears no fill. */
public final class dj extends SuspendBlock {
    public final be2 handler;
    public final AdLoadCallback callback;

    public dj(be2 handler, AdLoadCallback callback, ContextHolder completion) {
        super(2, completion);
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final ContextHolder create(Object value, ContextHolder completion) {
        return new dj(handler, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
        return Unit.INSTANCE;
    }
}
