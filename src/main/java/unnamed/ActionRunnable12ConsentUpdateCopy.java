// The default branch of ActionRunnable12.run, moved out of it: a copy of the Google User Messaging Platform SDK's requestConsentInfoUpdate worker step (debug-device hint, consent request evaluation, consent_status / privacy_options_requirement_status written to the SDK's preferences, then the form task or the error callback), over SDK classes (AdConsentManager's request resolver and consent evaluator, ConsentPrefs, ConsentHolder, FormException) that no served jar holds; builders pass kinds 0, 3, 6, 7 and the kind-2 constructor only (grep -rn "ActionRunnable12(" src), so nothing reaches the default branch and it stays out of the build (left-out.txt); the owner keeps `default: { return; }`.
package unnamed;

final class ActionRunnable12ConsentUpdateCopy {
                AdConsentManager consent = (AdConsentManager) first;
                Handler handler = (Handler) consent.source;
                EventLogger eventLogger = (EventLogger) consent.timestamps;
                Activity activity = (Activity) second;
                DelegatingHandler callbackHandler = (DelegatingHandler) third;
                ConsentForm form = (ConsentForm) fourth;
                ConsentCallback consentCallback = (ConsentCallback) fifth;
                try {
                    ListenerHolder debugSettings = (ListenerHolder) callbackHandler.debugSettings;
                    // The hashed-id hint is logged unless the debug settings mark this as a test
                    // device.
                    if (debugSettings == null || !debugSettings.testDevice) {
                        String hashedId = ClampMath.hashedDeviceId((Application) consent.application);
                        Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + hashedId + "\") to set this as a debug device.");
                    }
                    GestureTracker requestConfig = consent.toRequestConfig(((EvalValueResolver) consent.requestResolver).buildRequest(activity, callbackHandler));
                    OccupancyGrid consentInfoInternal = ((EvalContext) consent.consentEvaluator).evaluate(requestConfig);
                    ConsentPrefs prefs = (ConsentPrefs) consent.consentPrefs;
                    int consentStatus = consentInfoInternal.consentStatus;
                    // commit() writes synchronously, so both values are stored before the form
                    // task is queued.
                    prefs.sharedPrefs.edit().putInt("consent_status", consentStatus).commit();
                    int privacyOptionsRequirementStatus = consentInfoInternal.privacyOptionsRequirementStatus;
                    prefs.sharedPrefs.edit().putString("privacy_options_requirement_status", ConsentStrings.requirementStatusName(privacyOptionsRequirementStatus)).commit();
                    ConsentHolder debugConsentHolder = (ConsentHolder) consent.consentHolder;
                    ConsentData consentData = (ConsentData) consentInfoInternal.consentData;
                    debugConsentHolder.value.set(consentData);
                    eventLogger.log((Queue) eventLogger.pendingEvents.get(), 8, 9, null);
                    ((ExecutorHolder2) consent.executorHolder).executor.execute(new TaskRunnable5(consent, form, consentInfoInternal, false, 29));
                } catch (FormException e) {
                    // Errors reach the callback through the handler post, not on this thread.
                    String message = ServiceLocator2.concat("RequestConsentUpdate exception. Error: ", e.getMessage(), ", cause: ", String.valueOf(e.getCause()));
                    eventLogger.log((Queue) eventLogger.pendingEvents.get(), 8, 9, message);
                    handler.post(new AnimationCallback(29, consentCallback, e));
                } catch (RuntimeException e2) {
                    String message = "RequestConsentUpdate RuntimeException. " + e2.getMessage();
                    eventLogger.log((Queue) eventLogger.pendingEvents.get(), 8, 9, message);
                    FormException formError = new FormException(1, "Caught exception when trying to request consent info update: ".concat(String.valueOf(Log.getStackTraceString(e2))));
                    handler.post(new DispatchTask4(consentCallback, formError, false, 28));
                }
}
