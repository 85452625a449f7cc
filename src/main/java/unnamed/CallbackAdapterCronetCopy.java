// The default branch of CallbackAdapter.run (its IoRunnable role), moved out of it: a copy of Cronet's Java-implementation response-started step (JavaUrlRequest: state 1 -> 4, then onResponseStarted) over CronetCallbackHolder/CronetRequest, Cronet classes that no served jar holds (the build serves cronet-api and cronet-shared only; see DispatchRunnableKind0, LoadRunnableKind10); nothing calls CallbackAdapter.run (`grep -rn IoRunnable src stubs`: only the interface and CallbackAdapter's implements clause; no CallbackAdapter-typed .run() call), so it stays out of the build (left-out.txt).
package unnamed;

final class CallbackAdapterCronetCopy {
        // Kind 9 closes its target; every other kind is treated as a CronetCallbackHolder.
            default:
                CronetCallbackHolder holder = (CronetCallbackHolder) target;
                CronetRequest request = holder.request;
                // compareAndSet(1, 4) makes onResponseStarted fire at most once, and only while
                // the request is in state 1.
                if (request.state.compareAndSet(1, 4)) {
                    holder.callback.onResponseStarted(request, request.responseInfo);
                }
                return;
}
