package dramerex;

import unnamed.SuspendBlock;
import unnamed.ThreadUtils;

/** Ads SDK stand-in: runs a block of ad work on the main thread. */
public final class v81 {
    public final void a(SuspendBlock block) {
        ThreadUtils.runOnMainThread(() -> block.invoke(null));
    }
}
