package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import unnamed.ContextHolder;
import unnamed.SuspendBlock;
import unnamed.Unit;

/** Ads SDK stand-in: loads the banner of request; no ad is available, so the callback hears no fill. */
public final class aj extends SuspendBlock {
    public final wa0 request;
    public final AdLoadCallback callback;
    public final boolean flag;

    public aj(wa0 request, AdLoadCallback callback, boolean flag, ContextHolder completion) {
        super(2, completion);
        this.request = request;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final ContextHolder create(Object value, ContextHolder completion) {
        return new aj(request, callback, flag, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
        return Unit.INSTANCE;
    }
}
