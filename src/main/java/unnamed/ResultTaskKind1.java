// Type 1 of ResultTask, moved out of it: a copy of androidx.browser CustomTabsClient's callback relay (the posted onActivityResized of its ICustomTabsCallback stub; CustomTabsCallbackBridge is that stub, whose callback field androidx.browser keeps private); androidx.browser is not served and no ResultTask is built with type 1, so it stays out of the build (left-out.txt).
package unnamed;

import android.os.Bundle;

final class ResultTaskKind1 implements Runnable {
    public final int type;
    public final Object payload;
    public final int firstArg, secondArg;
    public final Object extra;

    ResultTaskKind1(Object payload, int firstArg, int secondArg, Object extra) {
        this.type = 1;
        this.payload = payload;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                ((CustomTabsCallbackBridge) this.payload).callback.onActivityResized(this.firstArg, this.secondArg, (Bundle) this.extra);
                return;
        }
    }
}
