// CompositeHolder's ConfigureCallback methods (onUnavailable, onRetry, showConfigureError, onWidgetSelected), moved out of it with the `ConfigureCallback` implements entry (line then: `public class CompositeHolder implements ResultsCallback, ResultCallback3, ConfigureCallback, WidgetProviderHost, ViewBinding, ValueCallback, UploadScheduler {`): the widget-configure result of HomeContainerView, another version's home page container that nothing builds (left out whole); the only CompositeHolder handed on as a configure callback is kind 22, built only by HomeContainerView:119 (`grep -rn "new CompositeHolder(" src --include=*.java --include=*.kt`; WidgetRequest.callback is set nowhere else in the build), so they stay out of the build (left-out.txt).
package unnamed;

import com.lanravik.launcher.R;

final class CompositeHolderConfigureCopy {
    /**
     * All three callbacks report the same configure error.
     */
    @Override
    public void onUnavailable() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    @Override
    public void onRetry() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    @Override
    public void showConfigureError() {
        ApkSigningBlockVerifier.dispatchIntEvent(
                R.string.configure_error);
    }

    /**
     * Every failure path deletes uncommitted widget n before reporting, so the allocated widget is
     * not left behind.
     */
    @Override
    public void onWidgetSelected(int n) {
        final LauncherWidgetManager loader = (LauncherWidgetManager) this.primary;
        LauncherItemEntity launcherItem = ItemFactory.createWidgetItem(loader, n);
        final HomeContainerView hcv = (HomeContainerView) this.tertiary;
        if (launcherItem == null) {
            // 异常处理，删除 widget, 并提示
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.configure_error);
            return;
        }
        final SizeSpec sizeSpec = (SizeSpec) this.secondary;
        int widgetWidth = sizeSpec.width;
        int widgetHeight = sizeSpec.height;
        // If both dimensions are positive they are used. If only one is, the other falls back to
        // the item's span, rounded and at least 1, so width 2 with height 0 and spanY 1.4 gives 2
        // by 1. If neither is positive the item keeps its own span.
        if (widgetWidth > 0 && widgetHeight > 0) {
            ItemFactory.applyWidgetSpan(launcherItem, widgetWidth, widgetHeight);
        } else if (widgetWidth > 0 || widgetHeight > 0) {
            // A missing dimension falls back to the item's own span
            ItemFactory.applyWidgetSpan(launcherItem,
                    widgetWidth <= 0 ? Math.max(1, Math.round(launcherItem.spanH)) : widgetWidth,
                    widgetHeight <= 0 ? Math.max(1, Math.round(launcherItem.spanV)) : widgetHeight);
        }
        final Deletable draggableItem = ((BaseLauncherActivity) hcv.itemFactory).getWorkspace().getLauncherItemFactory().createItem(launcherItem);
        if (draggableItem == null) {
            // 异常处理，删除 widget, 并提示
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.configure_error);
            return;
        }
        ModeList items = new ModeList(4);
        items.add(draggableItem);
        boolean bl2 = hcv.tryAddToHome(items);
        // Running out of space gets its own message, different from the configure error.
        if (!bl2) {
            HomeContainerView.deleteUncommittedWidget(hcv, loader, n);
            ApkSigningBlockVerifier.dispatchIntEvent(
                    R.string.app_drawer_add_to_home_no_space);
        }
    }
}
