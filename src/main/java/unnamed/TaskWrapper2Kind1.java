// Kinds 1 and 2 of TaskWrapper2, moved out of it: another version's rollout/product panel step (reads PanelHost, its itemLoader and ProductItem lists, which this version lacks); nothing in this version builds these kinds (no PanelHost constructor call), so it stays out of the build (left-out.txt).
// Original class line (first commit; later ResultsCallback for ResultCallback5): public final class TaskWrapper2 implements ResultCallback5, ValueCallback {
final class TaskWrapper2Kind1 {
    public TaskWrapper2(PanelHost host, boolean complete, int configCount, HomeMetadataRepository policy) {
        this.kind = 2;
        this.target = host;
        this.flag = complete;
        this.value = configCount;
        this.payload = policy;
    }

    public TaskWrapper2(PanelHost host, List rollouts, boolean multi, int enabledPercent) {
        this.kind = 1;
        this.target = host;
        this.payload = rollouts;
        this.flag = multi;
        this.value = enabledPercent;
    }

    @Override
    public final void onResults(List items) {
        DispatchTask4 task;
        PanelHost panelHost;

        switch (kind) {
            case 1: {
                PanelHost host = (PanelHost) target;
                if (items != null && !items.isEmpty()) {
                    ArrayList itemIds = new ArrayList();
                    boolean hasItems = !items.isEmpty();
                    if (hasItems) {
                        for (ProductItem item : (List<ProductItem>) items) {
                            if (item == null) continue;
                            String id = item.id;
                            if (TextUtils.isEmpty(id)) continue;
                            itemIds.add(id);
                        }
                    }
                    MultiRoleHolder2 runnable = new MultiRoleHolder2(4, this, itemIds);
                    host.itemLoader.loadItems(itemIds, runnable);
                } else {
                    List cached = (List) payload;
                    List emptyList = Collections.EMPTY_LIST;
                    boolean multi = flag;
                    int enabledPercent = value;
                    task = new DispatchTask4(host, enabledPercent, cached, emptyList, multi, 1);
                    ThreadUtils.runOnMainThread(task);
                }
                break;
            }
            default: {
                boolean empty = items.isEmpty();
                if (!empty) {
                    LauncherItemEntity base = (LauncherItemEntity) items.get(0);
                    long id = base.id;
                    HomeMetadataRepository policy = (HomeMetadataRepository) payload;
                    MultiDispatcher dispatcher = new MultiDispatcher(14, this);
                    policy.lookup(id, dispatcher);
                } else {
                    panelHost = (PanelHost) target;
                    List emptyList = Collections.EMPTY_LIST;
                    boolean multi = flag;
                    int enabledPercent = value;
                    task = new DispatchTask4(panelHost, enabledPercent, emptyList, emptyList, multi, 1);
                    ThreadUtils.runOnMainThread(task);
                }
            }
        }
    }
}
