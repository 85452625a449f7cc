// MultiTypeHolder2.updateWidgetBounds(), moved out of it: another version's widget-resize step (the first-commit WidgetBindCallback interface it implemented is gone from this version, and LauncherHost has no getWidgetPanel()); nothing calls a no-argument updateWidgetBounds() (`grep -rn "updateWidgetBounds(" src` -> only LauncherWidgetManager.updateWidgetBounds(id, w, h) callers), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolder2UpdateWidgetBoundsCopy {
    @Override
    public void updateWidgetBounds() {
        LauncherWidgetManager widgetHost2 = (LauncherWidgetManager) ((LauncherHost) (ComponentContext) third).getWidgetPanel().widgetHost;
        int i = ((AppWidgetItem) first).appWidgetId;
        WidgetDragInfo dragInfo = (WidgetDragInfo) second;
        widgetHost2.resizeWidget(i, Math.round(dragInfo.item.spanX), Math.round(dragInfo.item.spanY));
    }

}
