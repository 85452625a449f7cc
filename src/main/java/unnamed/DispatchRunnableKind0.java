// Case 0 of DispatchRunnable.run, moved out of it: a copy of Cronet's callback-executor failure step (listener.onFailed, then the request's completion and the engine's active-request count), over Cronet classes (CronetCallbackHolder, CronetRequest) that no served jar holds; nothing builds kind 0 (grep -rn "new DispatchRunnable(" src: no 4-argument call ends in 0), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKind0 {
            case 0: {
                CronetCallbackHolder task = (CronetCallbackHolder) this.first;
                UrlResponseInfo info = (UrlResponseInfo) this.second;
                CronetException error = (CronetException) this.third;

                CronetRequest server = task.request;
                try {
                    task.listener.onFailed(server, info, error);
                } catch (Exception e) {
                    CronetRequest.logFailure(server, "onFailed", e);
                }

                task.complete();
                server.context.activeRequestCount.decrementAndGet();
                break;
}
