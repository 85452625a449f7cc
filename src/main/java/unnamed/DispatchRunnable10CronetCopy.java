// DispatchRunnable10 kinds 13, 14 and 15, moved out of it: copies of Cronet's Java implementation (JavaUploadDataSinkBase's executor callback, JavaUrlRequest's onRedirectReceived and read steps), not served (the build serves cronet-api and cronet-shared only), and it keeps these members package-private; they read CronetRunnable/CronetRequest/ResponseDetails/CronetCallbackHolder, Cronet's classes, which the tree lacks. Kind 14 is built only by TaskRunner3's Cronet redirect copy (moved out too); nothing builds 13 or 15, so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable10CronetCopy {
            case 13:
                String str4 = (String) this.first;
                CronetRunnable cronetRunnable = (CronetRunnable) this.second;
                // Every begin is paired with an endSection. If endSection fails while a callback
                // exception is in flight, that failure is attached to the callback exception as
                // suppressed.
                TraceSection.begin("JavaUploadDataSinkBase#executeOnExecutor " + str4 + " running callback");
                try {
                    cronetRunnable.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // On the normal path the section is ended here, and an exception from endSection
                // propagates.
                Trace.endSection();
                return;
            case 14:
                CronetRequest cronetRequest = (CronetRequest) this.first;
                ResponseDetails responseDetails = (ResponseDetails) this.second;
                CronetCallbackHolder cronetCallbackHolder = cronetRequest.callbacks;
                String str5 = cronetRequest.currentUrl;
                // The URL passed on is the one current when this runs, not when the task was
                // created.
                cronetCallbackHolder.execute(new SwitchingCallback(cronetCallbackHolder, responseDetails, str5, 13), "onRedirectReceived");
                return;
            case 15:
                CronetRequest cronetRequest2 = (CronetRequest) this.first;
                TaskCallback taskCallback2 = (TaskCallback) this.second;
                cronetRequest2.execute(new CronetRunnable(cronetRequest2, taskCallback2, 2), "read");
                return;
}
