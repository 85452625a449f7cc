// Kind 6 of ActionRunnable12, moved out of it: a copy of the measurement SDK's legacy "get conditional user properties" call over its service binder (ServiceConnector.proxy.fetchWithProperty/fetch, which this tree's ServiceProxy lacks); kind 6 is built only by TaskRunner2Kinds17And19 (left out), so it stays out of the build (left-out.txt).
final class ActionRunnable12Kind6 {
            case 6: {
                AtomicReference result = (AtomicReference) first;
                // Runs under the result's monitor, so notify() in finally is legal and wakes a
                // waiter on every path, including the error paths.
                synchronized (result) {
                    try {
                        ServiceConnector connector = (ServiceConnector) fifth;
                        ServiceProxy proxy2 = connector.proxy;
                        if (proxy2 != null) {
                            String callingPackage = (String) second;
                            if (TextUtils.isEmpty(null)) {
                                result.set(proxy2.fetchWithProperty(callingPackage,
                                        (String) third,
                                        (UserPropertyRecord) fourth));
                            } else {
                                result.set(proxy2.fetch(null,
                                        callingPackage,
                                        (String) third));
                            }
                            connector.release();
                        } else {
                            LogService logger = ((ComponentContext2) connector.owner).logService;
                            ComponentContext2.checkInitialized(logger);
                            logger.error.logMessage("(legacy) Failed to get conditional properties; not connected to service", null,
                                    (String) second, (String) third);
                            result.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e3) {
                        LogService logger2 = ((ComponentContext2) ((ServiceConnector) fifth).owner).logService;
                        ComponentContext2.checkInitialized(logger2);
                        logger2.error.logMessage("(legacy) Failed to get conditional properties; remote exception", null,
                                (String) second, e3);
                        ((AtomicReference) first).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
}
