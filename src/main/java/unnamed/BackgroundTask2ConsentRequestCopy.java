// BackgroundTask2's default branch, moved out of it (the owner keeps `default: { return; }`): a copy of the consent SDK's internal consent-info update request (ConsentUpdateRequester: requestBuilder/responseParser/preferences/formHolder/executorHolder; ScriptContext.parse(ConsentRequest), which the tree's ScriptContext, a script scope, lacks). Nothing reaches it: the built kinds are 0 (AssetUtils:980), 1 (ClickHandler4's typed form) and 4 (WallpaperEditorFragment's DownloadCallback form) (`grep -rn "new BackgroundTask2(" src` and .kt), all listed cases, and nothing constructs a ConsentUpdateRequester (`grep -rn "new ConsentUpdateRequester(" src`: none); so it stays out of the build (left-out.txt). The consent SDK is a stand-in here.
package unnamed;

final class BackgroundTask2ConsentRequestCopy {
            ConsentUpdateRequester requester = (ConsentUpdateRequester)this.primary;
            Handler mainHandler = (Handler)requester.mainHandler;
            EventRecorder recorder = (EventRecorder)requester.recorder;
            Activity activity = (Activity)this.tertiary;
            ObfuscatedHolder params = (ObfuscatedHolder)this.secondary;
            SuccessListener successListener = (SuccessListener)this.quaternary;
            ResultListener failureListener = (ResultListener)this.quinary;

            try {
               DebugSettings debugSettings = (DebugSettings)params.debugSettings;
               // The hint is logged only when no debug settings are given or the device is not
               // marked as a test device.
               if (debugSettings == null || !debugSettings.testDevice) {
                  Log.i("UserMessagingPlatform",
                        "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\""
                        + BackupUtils2.getDeviceIdHash((Application)requester.application) + "\") to set this as a debug device.");
               }

               ConsentRequest request = requester.requestConsentInfo(((IndexedTuple)requester.requestBuilder).build(activity, params));
               ConsentResponse response = ((ScriptContext)requester.responseParser).parse(request);
               ConsentPreferences preferences = (ConsentPreferences)requester.preferences;
               int consentStatus = response.consentStatus;
               // commit writes synchronously, so the stored status is in place before the
               // callbacks run.
               preferences.prefs.edit().putInt("consent_status", consentStatus).commit();
               int requirementStatus = response.privacyOptionsRequirement;
               preferences.prefs.edit().putString("privacy_options_requirement_status", ConsentStrings.requirementStatusName(requirementStatus)).commit();
               FormInfoHolder formHolder = (FormInfoHolder)requester.formHolder;
               FormInfo formInfo = (FormInfo)response.formInfo;
               formHolder.current.set(formInfo);
               // Success is recorded before the success callback is queued on the executor.
               // Failures are instead posted to the main handler.
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, null);
               ((ExecutorHolder)requester.executorHolder).executor.execute(new ConsentCallbackTask(requester, successListener, response, 11));
            } catch (ConsentException e) {
               String message = ServiceLocator2.concat("RequestConsentUpdate exception. Error: ", e.getMessage(), ", cause: ",
                     String.valueOf(e.getCause()));
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, message);
               mainHandler.post(new ConsentErrorTask(failureListener, e, 0));
            } catch (RuntimeException e) {
               String message = "RequestConsentUpdate RuntimeException. ".concat(String.valueOf(e.getMessage()));
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, message);
               ConsentException error = new ConsentException(1,
                     "Caught exception when trying to request consent info update: "
                     .concat(String.valueOf(Log.getStackTraceString(e))));
               mainHandler.post(new ConsentErrorTask(failureListener, error, 1));
            }

}
