// Kind 5 of ActionRunnable12, moved out of it: a copy of Google Analytics measurement's trigger-URI service call (ServiceWrapper.context, LogService.log, which the tree's stand-ins lack; measurement internals are not served); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionRunnable12Kind5 {
            case 5: {
                ServiceWrapper holder1 = (ServiceWrapper) first;
                UserPropertyRecord conditionFilter = (UserPropertyRecord) second;
                Bundle receiver = (Bundle) third;
                TriggerCallback triggerCallback = (TriggerCallback) fourth;
                String callbackTag = (String) fifth;
                ServiceContext serviceContext = holder1.context;
                // The context must be initialized before trigger URIs are built.
                serviceContext.ensureInitialized();
                List triggerActions = serviceContext.buildTriggerUris(receiver, conditionFilter);
                try {
                    triggerCallback.onTriggerUris(triggerActions);
                } catch (RemoteException e) {
                    serviceContext.getLogService().log.logDetails(callbackTag, e, "Failed to return trigger URIs for app");
                }
                return;
            }
}
