// TaggedHolder2.handleItem, moved out of it: another version's icon-load result step (LoadRequest.host/generation/source/size/style, LoadHelper.INSTANCE.loadIcon and a 6-argument ActionRunnable6, which this version lacks; no twin found); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class TaggedHolder2IconLoadCopy {
    public void handleItem(Object obj) {
        LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
        LoadRequest request = (LoadRequest) this.secondary;
        if (launcherAppItem != null) {
            IconHost host = request.host;
            // Ignore results of requests that were superseded.
            if (request.generation == host.currentGeneration) {
                ShapedIconDrawable icon = LoadHelper.INSTANCE.loadIcon(request.source, launcherAppItem, request.size, request.style);
                int i = request.generation;
                ViewHolder2 viewHolder2 = (ViewHolder2) this.primary;
                int i2 = this.size;
                if (icon != null) {
                    ThreadUtils.runOnMain(new ActionRunnable6(host, i, viewHolder2, i2, icon, 3));
                }
            }
        }
    }

}
