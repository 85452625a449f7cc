// TypedHolder's ConfigureCallback methods onWidgetSelected(int) and showConfigureError(), moved out of it with the `ConfigureCallback` implements entry (line then: `public final class TypedHolder implements CipherOperation, ThrowingTask, IconDaoBase, ActionListener2, ImageLoadHandler, TaskChain, WidgetProviderHost, RunnableTask4, ResultCallback3, MessageMarker, ObjectProvider,         ConfigureCallback {`): another version's widget-configure result (WidgetController.notifyItem over a LauncherWidgetManager, which this version lacks); no builder makes a TypedHolder for a widget pick (`grep -rn "new TypedHolder(" src`: kinds 1, 13, 15, 16, 17, 19, 29, the (size) and (runnable, future) forms), and this version's configure callback is CompositeHolder's, so they stay out of the build (left-out.txt).
package unnamed;

import com.lanravik.launcher.R;

final class TypedHolderConfigureCopy {
    @Override
    public final void onWidgetSelected(int p) {
        ((WidgetController) this.secondary).notifyItem((LauncherWidgetManager)this.primary, p, true);
    }

    @Override
    public void showConfigureError() {
        ApkSigningBlockVerifier.dispatchIntEvent(R.string.configure_error);
    }
}
