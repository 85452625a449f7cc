// The default branch of ClickActionHandler2.onClick, moved out of it: another version's widget-stack edit row (MixedRowAdapter host as WidgetStackEditModule.hostActivity and LauncherWidgetManager.updateWidgetBounds, which this version lacks). `grep -rn "new ClickActionHandler2(" src --include=*.java --include=*.kt` -> kinds 3 (FolderWindow), 4 (RecommendView), 6 (MetroScreen), 7 (GesturePageHandler's 3-argument form), 8 (ActionCenterAdapter), 9 (FontAdapter): nothing lands in default, so it stays out of the build (left-out.txt); onClick keeps `default: return;`.
package unnamed;


final class ClickActionHandler2KindDefault {
            default: {
                MixedRowAdapter adapter = (MixedRowAdapter) target;
                WidgetItem widget = (WidgetItem) primary;
                LauncherItemEntity item = (LauncherItemEntity) secondary;
                WidgetStackEditModule module = (WidgetStackEditModule) adapter.host;
                // The scheduled refresh is cancelled before the new bounds are pushed.
                module.cancelScheduledRefresh();
                // Sizes are rounded to whole numbers, so 2.5 becomes 3.
                int appWidgetId = widget.appWidgetId;
                ((LauncherWidgetManager) ((BaseLauncherActivity) module.hostActivity).getLauncherModel().widgetManager).updateWidgetBounds(appWidgetId, Math.round(item.width), Math.round(item.height));
                return;
            }
}
