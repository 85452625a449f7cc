/*
 * Subclass of ad0 that wraps the xc0 kept in d. d() builds a copy with a new context, capacity and
 * overflow argument but the same d. When the inherited b equals -3, collect and e() use d directly
 * instead of the superclass path. Any result equal to COROUTINE_SUSPENDED is handed back
 * unchanged, and any other result becomes zw5.a.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChannelAsFlow2 extends ad0 {

    static {
        AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow2.class, "consumed$volatile");
    }

    public final xc0 d;
    private volatile int consumed$volatile;

    @Override
    public final String b() {
        // Describes the flow by the string form of the wrapped d.
        return "channel=" + this.d;
    }

    @Override
    public final Object c(nm4 scope, gv0 completion) {
        Object result = hj0.z(new s75(scope), this.d, false, completion);
        return result == pw0.COROUTINE_SUSPENDED ? result : zw5.a;
    }

    @Override
    public final Object collect(FlowCollector2 collector, gv0 $completion) {
        // Capacity -3: the channel itself is collected directly
        if (this.b == -3) {
            Object result = hj0.z(collector, this.d, false, $completion);
            return result == pw0.COROUTINE_SUSPENDED ? result : zw5.a;
        } else {
            Object result = super.collect(collector, $completion);
            return result == pw0.COROUTINE_SUSPENDED ? result : zw5.a;
        }
    }

    @Override
    public final ad0 d(dw0 context, int capacity, n50 onBufferOverflow) {
        // The same d is shared by the copy, and the new context, capacity and overflow values go
        // to the superclass.
        return new ChannelAsFlow2(this.d, context, capacity, onBufferOverflow);
    }

    @Override
    public final xc0 e(ow0 scope) {
        // Hands out the wrapped d itself only when b is -3; otherwise the superclass builds the
        // result from the scope.
        return this.b == -3 ? this.d : super.e(scope);
    }

    public ChannelAsFlow2(xc0 channel, dw0 context, int capacity, n50 onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.d = channel;
        this.consumed$volatile = 0;
    }
}
