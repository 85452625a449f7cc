// Kind 10 of LoadRunnable, moved out of it: a copy of Cronet's Java implementation (JavaUrlRequest's traffic-info logging runnable), not served (the build serves cronet-api and cronet-shared only), reading its package-private state through CronetCallbackHolder/CronetRequest, Cronet's classes, which the tree lacks (see DispatchRunnable10CronetCopy); nothing builds kind 10 (`grep -rn "new LoadRunnable(" src`: literal kinds 0, 4, 5, 7, 11, 12, 13, 15, 17, 19, 20, 21, 22, 25, 26, 27 only), so it stays out of the build (left-out.txt).
package unnamed;

import android.util.Log;

final class LoadRunnableKind10 {
            case 10: {
                CronetCallbackHolder holder = (CronetCallbackHolder) payload;
                try {
                    CronetRequest request = holder.request;
                    request.trafficLogger.logTrafficInfo(request.requestInfo, holder.buildTrafficInfo());
                } catch (RuntimeException e) {
                    Log.i("", "Error while trying to log CronetTrafficInfo: ", e);
                }
                return;
            }
}
