/*
 * A Callable whose kind picks the result: kind 0 returns null, and any other kind returns
 * dramerex.zz2.e().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DefaultCallable implements Callable {
    public final int kind;

    public DefaultCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return null;
            default:
                return dramerex.zz2.e();
        }
    }
}
