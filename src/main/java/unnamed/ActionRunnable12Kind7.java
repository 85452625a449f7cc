// Kind 7 of ActionRunnable12, moved out of it: a copy of the measurement SDK's service-client step "get conditional user properties" (ServiceProxy.fetchWithProperty over the measurement service binder, which this tree's ServiceProxy lacks); its only builder is TaskRunner2 case 20, and `grep -rn "new TaskRunner2(" src --include=*.java --include=*.kt` builds kinds 1, 2, 9, 10, 11, 13, 17, 18, 19, 21 only (no 20), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable12Kind7 {
            case 7: {
                IResultCallback callback = (IResultCallback) fourth;
                String callingInfo = (String) second;
                String callingPackage = (String) first;
                ServiceConnector connectConnector = (ServiceConnector) fifth;
                // Starts empty, so the callback receives an empty list when the proxy is missing
                // or the call throws.
                ArrayList rows = new ArrayList<>();
                try {
                    ServiceProxy proxy = connectConnector.proxy;
                    if (proxy != null) {
                        rows = ResultDispatcher.toList(proxy.fetchWithProperty(callingPackage,
                                callingInfo,
                                (UserPropertyRecord) third));
                        connectConnector.release();
                    } else {
                        LogService logger = ((ComponentContext2) connectConnector.owner).logService;
                        ComponentContext2.checkInitialized(logger);
                        logger.error.logValues(callingPackage, callingInfo, "Failed to get conditional properties; not connected to service");
                    }
                } catch (RemoteException e4) {
                    LogService logger = ((ComponentContext2) connectConnector.owner).logService;
                    ComponentContext2.checkInitialized(logger);
                    logger.error.logMessage("Failed to get conditional properties; remote exception", callingPackage, callingInfo, e4);
                } finally {
                    // Delivery sits in finally, so the callback is answered exactly once whatever
                    // happened above.
                    CallbackDispatcher dispatcher = ((ComponentContext2) connectConnector.owner).dispatcher;
                    ComponentContext2.checkInitialized(dispatcher);
                    dispatcher.deliver(callback, rows);
                }
                return;
            }
}
