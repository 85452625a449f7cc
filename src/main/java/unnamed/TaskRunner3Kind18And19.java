// Kinds 18 and 19 of TaskRunner3, moved out of it: another version's launch tracker (LaunchTracker.listener, TelemetryCallback.apiKey/clientId as a launch event: members this version lacks); kind 19 is built only by kind 18 and nothing in this version builds kind 18, so they stay out of the build (left-out.txt).
final class TaskRunner3Kind18And19 {
            case 18: {
                final LaunchTracker tracker = (LaunchTracker)this.target;
                final String key = (String)this.lineBuilder;
                final TelemetryCallback event = (TelemetryCallback)this.task;
                final Object listener = tracker.listener;
                final AtomicReference reference = new AtomicReference();
                ((AppLabelRepository)ServiceLocator2.get(AppLabelRepository.class, true)).loadLabelTask(key, new CacheLoader(reference));
                final LauncherAppItem item = (LauncherAppItem)reference.get();
                ThreadUtils.runOnMain(new TaskRunner3(tracker, event, item, 19));
                return;
            }
            case 19: {
                final LaunchTracker tracker = (LaunchTracker)this.target;
                final TelemetryCallback event = (TelemetryCallback)this.lineBuilder;
                final LauncherAppItem item = (LauncherAppItem)this.task;
                // An event that no longer counts as a launch event is dropped. A null item, or one
                // the filter rejects, is reported as unavailable.
                if(tracker.isLaunchEvent(event)){
                    if(item != null && AppLabelRepository.defaultFilter.matchesMode(9, item)){
                        // The tracker's launch-gate factory holds the launcher activity the app is started from.
                        final ContextGate launchHost = (ContextGate)tracker.second;
                        final View anchor = (View)event.apiKey;
                        final LaunchStepCallback first = new LaunchStepCallback(tracker, event, 0);
                        final LaunchStepCallback second = new LaunchStepCallback(tracker, event, 1);
                        final LaunchStepCallback third = new LaunchStepCallback(tracker, event, 2);
                        final ConditionalSupplier supplier = new ConditionalSupplier(1, tracker, event);
                        final int clientId = event.clientId;
                        AppUtils5.launchAppWithFallback(launchHost.context, anchor, item, first, second, third, supplier, clientId);
                    }else{
                        tracker.onEvent(event, "unavailable");
                    }
                }

                return;
            }
}
