// Kinds 15 and 16 of TaskRunner3, moved out of it: copies of Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall callback steps (deliver onResponse, or onFailure with IOException("Canceled") once the call was cancelled; deliver onFailure), which the served retrofit-2.9.0 keeps package-private and whose program twin is ExecutorBoundValue.enqueue; they hand a PendingCall (a gRPC call) where ResponseCallback takes a Cancellable. No `new TaskRunner3(` passes 15 or 16, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunner3Kind15And16 {
            case 15: {
                final DynamicHolder holder = (DynamicHolder)this.target;
                final ResponseCallback callback = (ResponseCallback)this.lineBuilder;
                final TaggedValue response = (TaggedValue)this.task;
                final PendingCall call = (PendingCall)holder.secondary;
                // If the client was canceled, a received response is reported as a failure with
                // IOException("Canceled").
                if(call.client.isCanceled()){
                    callback.onFailure2(call, new IOException("Canceled"));
                }else{
                    callback.onResponse2(call, response);
                }

                return;
            }
            case 16: {
                final DynamicHolder holder = (DynamicHolder)this.target;
                final ResponseCallback callback = (ResponseCallback)this.lineBuilder;
                final Throwable error = (Throwable)this.task;
                callback.onFailure2((PendingCall)holder.secondary, error);
                return;
            }
}
