// Kind 8 of SwitchRunnable2, moved out of it: a second copy of Cronet's Java implementation traffic-info logging runnable (see LoadRunnableKind10), not served (the build serves cronet-api and cronet-shared only), reading Cronet's package-private request state through TrafficInfoTask/CronetTrafficLogger, which the tree lacks; nothing builds kind 8 (`grep -rn "new SwitchRunnable2(" src`: literal kinds 2, 3, 5, 9, 12, 15, 19, 21, 22 and PrivateSpaceTask's 23 + kind), so it stays out of the build (left-out.txt).
package unnamed;

import android.util.Log;

final class SwitchRunnable2Kind8 {
            case 8: {
                TrafficInfoTask trafficInfoTask = (TrafficInfoTask)object;
                try {
                    CronetTrafficLogger cronetTrafficLogger = trafficInfoTask.logger;
                    cronetTrafficLogger.sink.logTrafficInfo(cronetTrafficLogger.requestId, trafficInfoTask.buildTrafficInfo());
                } catch (RuntimeException e) {
                    Log.i("xr2", "Error while trying to log CronetTrafficInfo: ", e);
                    return;
                }
                return;
            }
}
