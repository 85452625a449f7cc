// Methods stop() and onResult(Object) of MultiTypeHelper, moved out of it with its `ResultCallback3, Stoppable` implements entries (original line: `public final class MultiTypeHelper implements SinkHandler, CipherOperation, InsetsHandler, QueueFile.ElementReader, CallStreamListener, binding.ViewBinding, ViewHolderFactory, InstanceProvider, ViewAttachListener, ResultCallback3, Stoppable {`): a client-call pipeline step (a call's interceptors collected through CallUtils and dispatched through a CallSession's CallDispatcher, a CallRegistry's queue flushed on stop) of a role this version lacks (CallSession, CallUtils, CallDispatcher, CallRegistry.queue/track); no kind switch guards them and no built kind (16 ProgressSpinnerView, 15 AppInfoFactory, 25 WidgetSourceSheet, 21 ThemeManager2, 27 LocalWindowManager/Channel2, 5 PurchaseQueryTask) is used as a ResultCallback3 or Stoppable, so they stay out of the build (left-out.txt).
package unnamed;

import java.util.ArrayList;

final class MultiTypeHelperCallCopy {
    @Override
    public void stop() {
        ((Stoppable) this.primary).stop();
        ((CallRegistry) this.secondary).queue.flush();
    }

    @Override
    public void onResult(Object value) {
        CallRequest request = (CallRequest) value;
        CallSession client = (CallSession) this.secondary;
        ((CallRegistry) client.registry).track(((CallRequest) this.primary).target, request);
        ArrayList interceptors = (ArrayList) client.interceptors;
        CallUtils.collectInto(request, interceptors);
        ((CallDispatcher) client.dispatcher).dispatch(interceptors, new TaggedPair(this, request, false, 21));
    }
}
