/*
 * One object that serves several callback interfaces. What target must hold depends on the method
 * called: two Codecs for getFactory and supports, an IconLoader for call, a listener for getValue,
 * an na7 for onBundleEvent, and an AppSetIdClient or a List for execute2. Only execute2 reads
 * kind.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ServiceBridge implements BundleEventCallback, ThrowingTask, Codec, ObjectProvider, FutureCaller, ValueSupplier3 {
    /**
     * Only execute2 reads this field: 1 maps app set ID errors, and any other value copies target
     * as a list. The List constructor sets 5 and the no-arg constructor sets 3.
     */
    public final int kind;
    /**
     * Its runtime type must match the method called, and the no-arg constructor leaves it null.
     */
    public Object target;

    public ServiceBridge(List list) {
        this.kind = 5;
        this.target = list;
    }

    public ServiceBridge(int kind, Object param) {
        this.kind = kind;
        this.target = param;
    }

    public ServiceBridge() {
        this.kind = 3;
    }

    @Override
    public Object getFactory(Class type) {
        // Asks the two codecs in order, so the first one wins when both support the type.
        for (int i = 0; i < 2; i++) {
            Codec factory = ((Codec[]) target)[i];

            if (factory.supports(type)) {
                return factory.getFactory(type);
            }
        }
        // When no codec supports the type, the miss is reported and null is returned instead of an
        // exception.
        AppLogger.report("No factory is available for message type: ".concat(type.getName()));
        return null;
    }

    @Override
    public ListenableFuture call() {
        IconLoader loader = (IconLoader) target;

        LoaderTask task = new LoaderTask(loader, 3);

        final int i = RequestFactory.seed;

        final TraceSpan span = TraceManager.current();

        SwitchedAsyncFunction step = new SwitchedAsyncFunction(4, span, task);

        SequentialExecutor iconLoader = (SequentialExecutor) (loader.requestIds);

        // The step runs after loader.callbacks completes, on loader.requestIds.
        // nonCancellationPropagating keeps a cancel of the returned future from cancelling that
        // chain.
        return Futures.nonCancellationPropagating(Futures.transformAsync((ListenableFuture) loader.callbacks, step, iconLoader));
    }

    @Override
    public boolean supports(Class type) {

        for (int i = 0; i < 2; i++) {
            if (((Codec[]) target)[i].supports(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getValue() {
        var listener = (IDownloadTaskListener) target;

        // A null target is reported through AppLogger.reportMissing and yields null.
        if (listener != null) {
            return listener.getValue();
        }
        AppLogger.reportMissing();

        return null;
    }

    @Override
    public void onBundleEvent(String str, String str2, Bundle bundle) {
        // An empty or null str counts as an unknown AppId. A warning with str2 is logged only when
        // l is set, and nothing is posted.
        if (TextUtils.isEmpty(str)) {
            ComponentContext2 controller2 = ((na7)target).l;
            if (controller2 != null) {
                LogService log = controller2.log;
                ComponentContext2.checkInitialized(log);
                log.warnings.logValue(str2, "AppId not known when logging event");
            }
            return;
        }
        ((na7)target).d().post(new DispatchTask2(this, str, str2, bundle, 28));
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task task) {
        switch (kind){
            case 1: {
                AppSetIdClient client = (AppSetIdClient) target;
                // Only failed tasks are remapped; successful and cancelled tasks are returned
                // unchanged.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    Exception exception = task.getException();

                    if (exception instanceof StatusException) {
                        // For example, codes 17 and 43001 to 43003 retry through the fallback
                        // client's getSchema. Codes 15 and 43000 become failed tasks with a
                        // message, and any other code returns the original task.
                        switch (((StatusException) exception).status.getStatusCode()) {
                            case 15:
                                return com.google.android.gms.tasks.Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));

                            case 17:
                            case 43001:
                            case 43002:
                            case 43003:
                                return client.fallbackClient.getSchema();

                            case 43000:
                                return com.google.android.gms.tasks.Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));

                            default:
                                break;
                        }
                    }
                }
                return task;
            }
        }

        // Every kind other than 1 returns a completed task holding a new copy of target, which
        // must be a List.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((List) this.target);
        return com.google.android.gms.tasks.Tasks.forResult(arrayList);
    }
}
