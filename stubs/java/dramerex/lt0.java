package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in for the ads SDK's page-loaded delay of an ad web view: the page counts as loaded once no
 * delay is pending (j, the "start"s less the "stop"s) or the delay was cancelled (i). The ads SDK is
 * not rebuilt: nothing reads the result but this class.
 */
public class lt0 {
    public final CoroutineScope c = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    public final AtomicBoolean i = new AtomicBoolean();
    public final AtomicInteger j = new AtomicInteger();
    public volatile boolean loaded;

    public void f() {
        loaded = i.get() || j.get() <= 0;
    }
}
