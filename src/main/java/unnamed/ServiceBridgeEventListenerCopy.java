// onBundleEvent of ServiceBridge, moved out of it: a copy of the Google Analytics measurement service's event listener (posts the event to the service's handler, DispatchTask2 kind 28), reading the service class na7 (fields l, d()) this version lacks; nothing builds a ServiceBridge on such a service (`grep -rn "new ServiceBridge(" src`: kind 3 in ConsentFormLoader, kind 2 in RegexCompiler), so it stays out of the build (left-out.txt).
final class ServiceBridgeEventListenerCopy {
    @Override
    public void onBundleEvent(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            ComponentContext2 controller2 = ((na7)target).l;
            if (controller2 != null) {
                LogService log = controller2.log;
                ComponentContext2.checkInitialized(log);
                log.warnings.logValue(str2, "AppId not known when logging event");
            }
            return;
        }
        ((na7)target).d().post(new DispatchTask2(this, str, str2, bundle, 28));
    }

}
