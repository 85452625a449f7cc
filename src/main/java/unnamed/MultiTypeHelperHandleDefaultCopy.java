// The default branch of MultiTypeHelper.handle(ResultSink), moved out of it: the analytics measurement step that posts the sink's work to HandlerHolder's handler (HandlerHolder, with EngagementTracker and ActivityLifecycleTask, is the tree's copy of the measurement SDK's session/engagement controller, left out whole: `grep -rn "new HandlerHolder\|new ActivityLifecycleTask" src` -> nothing). nothing calls handle(ResultSink) (`grep -rn "SinkHandler" src`: only MultiTypeHelper's implements list; no .handle(sink) call), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHelperHandleDefaultCopy {
            default:
                ((Handler) ((HandlerHolder) this.secondary).handler).post(new IndexedTask(16, this, sink));
                return;
}
