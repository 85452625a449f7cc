// Dispatcher.onSuccess(CacheKey3), moved out of it: another version's task-success listener that posts TaskRunnable12 kind 8 on an EventTracker's handler (TaskRunnable12 kind 8 is the ConfigHolder4 retro refresh, and its (int, target) form takes an OverscrollEdgeEffectFactory, so the line cannot compile); no interface of Dispatcher declares it, nothing calls it (`grep -rn "\.onSuccess(" src` (.java/.kt): no Dispatcher receiver) and no `new Dispatcher(` passes an EventTracker, so it stays out of the build (left-out.txt). Its pair onFailure(Exception) compiles and stays.
final class DispatcherOnSuccessCopy {
    public void onSuccess(CacheKey3 cacheKey3) {
        EventTracker timer = (EventTracker) this.third;
        timer.handler.post(new TaskRunnable12(8, this));
    }
}
