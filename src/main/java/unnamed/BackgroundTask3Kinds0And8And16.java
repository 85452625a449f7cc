// Kinds 0, 8 and 16 of BackgroundTask3, moved out of it: another version's applied-wallpaper load (kind 0: ClampUtils.snapshotFor(0) and a 4-argument ResultTask kind 17 this version lacks), widget re-bind (kind 8: LauncherWidgetView.tryBind/pendingWidgetInfo, LauncherItemEntity.widgetType) and a network-response delivery with its constructor (kind 16: CallbackHolder.callback as a 3-argument ResponseCallback); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
package unnamed;

final class BackgroundTask3Kinds0And8And16 {
    /**
     * Delivered by case 16: code goes to number, error to extra, body to target.
     */
    public BackgroundTask3(CallbackHolder holder, int code, Exception error, byte[] body, Map headers) {
        this.taskType = 16;
        this.subject = holder;
        this.number = code;
        this.extra = error;
        this.target = body;
    }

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
            case 16:
                ((ResponseCallback) ((CallbackHolder) this.subject).callback).onResult(this.number, (Exception) this.extra, (byte[]) this.target);
                return;
}
