package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A platform back callback over the action each caller hands in, by kind: 2 invokes a LazyValue
 * (BackCallbackHelper), 3 runs a Runnable (BackInvokedCompat). Kind 0 carries a PopupViewHolder
 * (BackNavigationCompat), whose back handling is not set out; it does nothing yet.
 */
public final class BackCallbackAdapter2 implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        switch (kind) {
            case 2:
                ((LazyValue) target).invoke();
                break;
            case 3:
                ((Runnable) target).run();
                break;
            default:
                break;
        }
    }
}
