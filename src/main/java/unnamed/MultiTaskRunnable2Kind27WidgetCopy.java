// Kind 27 of MultiTaskRunnable2, its WidgetUpdateTask branch, moved out of it: another version's stale-widget update step (reads WidgetUtils.findStaleWidgets(LauncherWidgetManager, int[], boolean), absent); kind 27's only builder is GesturePageHandler (`grep -rn "new MultiTaskRunnable2(27" src`), which the case's first branch handles, so this stays out of the build (left-out.txt). The owner's case keeps its return.
package unnamed;

final class MultiTaskRunnable2Kind27WidgetCopy {
                WidgetUpdateTask task = (WidgetUpdateTask) this.target;
                int[] widgetIds = (int[]) this.payload;
                Set staleWidgets = WidgetUtils.findStaleWidgets((LauncherWidgetManager) task.hostManager, widgetIds, false);
                // Widgets are reported only when some are stale, but the update always finishes.
                if (!staleWidgets.isEmpty()) {
                    task.onWidgetsChanged(staleWidgets);
                }
                task.finishUpdate();
}
