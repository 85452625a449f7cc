/*
 * Click listener for an EffectSearchBar where kind picks the action, and either action runs only
 * while isFeatureEnabled returns false. Kind 0 dispatches a WindowContainerChange through the
 * launcher model's window manager. Any other kind posts a ViewRunnable for the clicked view to the
 * main thread after 75 ms.
 */
package unnamed;

import android.view.View;

public final class ClickHandler5 implements View.OnClickListener {
    public final int kind;
    public final EffectSearchBar owner;

    public ClickHandler5(EffectSearchBar effectSearchBar, int i) {
        this.kind = i;
        this.owner = effectSearchBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EffectSearchBar effectSearchBar = this.owner;
        switch (this.kind) {
            case 0:
                if (!effectSearchBar.isFeatureEnabled()) {
                    ((LocalWindowManager) ((BaseLauncherActivity) effectSearchBar.itemFactory).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(64, 1, 1, null));
                }
                break;
            default:
                if (!effectSearchBar.isFeatureEnabled()) {
                    ThreadUtils.postDelayedOnMain(new ViewRunnable(view, 3), 75L);
                }
                break;
        }
    }
}
