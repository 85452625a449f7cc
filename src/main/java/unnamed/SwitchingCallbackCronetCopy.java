// SwitchingCallback.runTask's case 13 and default branch, moved out of it: copies of Cronet's JavaUrlRequest callback steps (onRedirectReceived, onReadCompleted), not served (the build serves cronet-api and cronet-shared only), and it keeps these members package-private; they read CronetCallbackHolder/ResponseDetails, Cronet's classes, which the tree lacks. Case 13 was built only by DispatchRunnable10's Cronet kind 14 (moved out too); no other builder hands runTask a Cronet holder, so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchingCallbackCronetCopy {
            case 13: {
                CronetCallbackHolder holder = (CronetCallbackHolder) this.arg1;
                ResponseDetails responseState = (ResponseDetails) this.arg2;
                String s = (String) this.arg3;
                holder.callback.onRedirectReceived(holder.request, responseState, s);
                return;
            }

                CronetCallbackHolder holder2 = (CronetCallbackHolder) this.arg1;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.arg2;
                ByteBuffer byteBuffer = (ByteBuffer) this.arg3;
                final RequestState state = holder2.request;
                // The read is delivered only if status is still 5, and the status is moved
                // atomically to 4. If status changed first, the buffer is dropped without a
                // callback, and two racing deliveries cannot both pass.
                if (state.status.compareAndSet(5, 4)) {
                    holder2.callback.onReadCompleted(state, urlResponseInfo, byteBuffer);
                }
}
