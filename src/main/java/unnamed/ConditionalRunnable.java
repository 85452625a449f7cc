/*
 * When run, launches an app item with an animation from a view, behind an optional gate, and then
 * runs one of two follow-up actions depending on whether the launch call reported success.
 */
package unnamed;

import android.view.View;

import java.util.function.BooleanSupplier;

public final class ConditionalRunnable implements Runnable {
    public final BooleanSupplier condition;
    public final ComponentContext host;
    public final AppInfo item;
    public final Runnable onFalse;
    public final Runnable onTrue;
    public final int mode;
    public final View view;

    public ConditionalRunnable(BooleanSupplier booleanSupplier, ComponentContext componentContext, View view, AppInfo preferenceSnapshot, int i, Runnable runnable, Runnable runnable2) {
        this.condition = booleanSupplier;
        this.host = componentContext;
        this.view = view;
        this.item = preferenceSnapshot;
        this.mode = i;
        this.onTrue = runnable;
        this.onFalse = runnable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BooleanSupplier booleanSupplier = this.condition;
        // A null condition means there is no gate; a supplier that returns false skips the launch
        // and both follow-ups.
        if (booleanSupplier != null && !booleanSupplier.getAsBoolean()) {
            return;
        }
        // The chosen follow-up runs without a null check, so whichever branch can be taken needs a
        // non-null Runnable.
        if (AppUtils5.startAppWithAnimation(this.host, this.view, this.item, this.mode)) {
            this.onTrue.run();
        } else {
            this.onFalse.run();
        }
    }
}
