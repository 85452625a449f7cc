// HoloGridController.forceLoad, moved out of it: another version's load-request dispatch (LoadRequest.mode and a DeferredTask kind 29 over this class, which this version lacks; no twin found); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class HoloGridControllerLoadCopy {
    /**
     * Modes 0–3 choose how the task reaches EventBus. Any other mode drops the request.
     */
    public void forceLoad() {
        int n = ((LoadRequest) holder).mode;
        DeferredTask task = new DeferredTask(29, this);
        switch (n) {
            case 0:
                EventBus.post(task);
                return;
            case 1:
                EventBus.enqueue(task);
                return;
            case 2:
                EventBus.schedule(task);
                return;
            case 3:
                EventBus.execute(task);
                return;
            default:
                return;
        }
    }

}
