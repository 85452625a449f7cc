// Kinds 0 and 8 of BackgroundTask3, moved out of it: another version's applied-wallpaper load (kind 0: ClampUtils.snapshotFor(0) and a 4-argument ResultTask kind 17 this version lacks) and widget re-bind (kind 8: LauncherWidgetView.tryBind/pendingWidgetInfo, LauncherItemEntity.widgetType); nothing in this version builds these kinds, so they stay out of the build (left-out.txt). Kind 16 and its constructor are back in BackgroundTask3.
package unnamed;

final class BackgroundTask3Kinds0And8And16 {
            case 0: {
                Context context = (Context) this.subject;
                int[] size = (int[]) this.extra;
                BitmapResult loadAppliedWallpaper = WallpaperUtils.loadAppliedWallpaper(context, size[0], size[1]);
                LayoutSnapshot snapshotFor = ClampUtils.snapshotFor(0);
                ThreadUtils.runOnMainThread(new ResultTask(this, loadAppliedWallpaper, snapshotFor, 17));
                return;
            }
            case 8: {
                LauncherWidgetManager manager = (LauncherWidgetManager) this.target;
                LauncherWidgetView widgetView = (LauncherWidgetView) this.subject;
                int i = this.number;
                WidgetInfo widgetInfo = (WidgetInfo) this.extra;
                // A successful bind stops tracking the view; a failed one keeps it tracked,
                // storing the widget info only for items whose widgetType is 20000.
                if (widgetView.tryBind(manager, i, false)) {
                    manager.trackedWidgets.remove(widgetView);
                    widgetView.pendingWidgetInfo = null;
                    return;
                }
                manager.trackedWidgets.put(widgetView, Boolean.TRUE);
                LauncherItemEntity metaData = widgetView.getMetaData();
                if (metaData == null || metaData.widgetType != 20000) {
                    return;
                }
                widgetView.pendingWidgetInfo = widgetInfo;
                return;
            }
}
