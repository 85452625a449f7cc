/*
 * Tracks a launch by matching telemetry events against a stored launch id and gate, and loads list
 * data from a repository when results arrive. The two constructors put differently typed objects
 * into the same Object fields. Each method casts them to one constructor's types: onEvent and
 * isLaunchEvent expect LaunchGate, LauncherProvider and SessionLimitCheck, while onResult expects
 * HomeMetadataRepository and strings. The fields must therefore hold the types that the called
 * method casts to.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LaunchTracker implements ListCallback {
    public final Object gate;
    public final Object source;
    public final Object first;
    public final Object second;
    public final Object third;
    public long launchId;
    /** The launch listener; nothing sets it here. */
    public Object listener;
    public boolean launched;

    /**
     * Leaves launchId at 0 and launched false; the gate starts open, so isLaunchEvent fails until
     * something closes it.
     */
    public LaunchTracker(ComponentContext context, LauncherProvider provider, HomeEvent event) {
        ProviderAdapter a11yProvider = new ProviderAdapter(13);
        ContextGate launchGateFactory = new ContextGate(context);
        SessionLimitCheck visibilityCheck = new SessionLimitCheck(1, context);

        LaunchGate initialGate = new LaunchGate();

        initialGate.open = true;
        this.gate = initialGate;
        this.source = provider;
        this.first = a11yProvider;
        this.second = launchGateFactory;
        this.third = visibilityCheck;
    }

    public void onEvent(TelemetryCallback event, String status) {
        if (!this.launched) {
            if (event.startMillis == this.launchId) {
                // Combined with the inner check, only a "launched" status that also passes
                // isLaunchEvent records anything; other statuses fall through with no effect.
                if (!"launched".equals(status) || isLaunchEvent(event)) {
                    LauncherLayout appData = ((LauncherProvider) this.source).appData;
                    // Skipped when the layout is destroyed or has no home view.
                    if (!appData.destroyed4 && appData.homeView != null && "launched".equals(status)) {
                        DeskView homeView = appData.homeView;
                        // The scroll state is captured only when the home view's state is 2;
                        // otherwise null is stored.
                        appData.pendingState = new ResourceHolder(
                                (String) event.source,
                                homeView.state,
                                homeView.state.state == 2 ? homeView.folderPanel.getScrollState() : null,
                                System.currentTimeMillis()
                        );
                    }
                }
            }
        }
    }

    public boolean isLaunchEvent(TelemetryCallback event) {
        boolean expectedOk = false;

        if (!this.launched) {
            LaunchGate launchGate = (LaunchGate) this.gate;
            long endTime = event.startElapsed;

            // The gate fields are read under the gate's own lock, so open and expectedAt are seen
            // together.
            synchronized (launchGate) {
                if (!launchGate.open && endTime == launchGate.expectedAt) {
                    expectedOk = true;
                }
            }
        }

        // Short-circuit evaluation runs the session check only when the gate test has passed.
        return expectedOk && ((SessionLimitCheck) this.third).getAsBoolean();
    }

    @Override
    public void onResult(List list) {
        // LinkedHashSet drops duplicate entries while keeping list order; a null list gives an
        // empty set.
        Set emptySet = new LinkedHashSet();

        if (list != null) {
            emptySet.addAll(list);
        }

        HomeMetadataRepository repository = (HomeMetadataRepository) this.source;
        String firstValue = (String) this.first;
        String secondValue = (String) this.second;
        long id = this.launchId;
        boolean flag = this.launched;

        GridWrapper fn = new GridWrapper(21, this, emptySet);

        // If not yet launched, it fetches by the second string through a WidgetStackHandler. If
        // launched, it builds a ListCallback2 keyed by the second string with launchId as limit
        // and queries by the first string. Both tasks go through AsyncDataStore.runOnMainThread.
        if (!flag) {
            WidgetStackHandler handler = new WidgetStackHandler(17, fn);
            repository.getClass();
            AsyncDataStore.runOnMainThread(new FirebaseSyncTask(repository, handler, secondValue, id, 7));
        } else {
            ListCallback2 request = new ListCallback2();
            request.source = repository;
            request.key = secondValue;
            request.limit = id;
            request.callback = fn::onResults;
            repository.getClass();
            AsyncDataStore.runOnMainThread(new FirebaseSyncTask(repository, request, firstValue, id, 5));
        }
    }

    public LaunchTracker(
            GateHolder gate,
            HomeMetadataRepository repository,
            String first,
            String second,
            long launchId,
            boolean launched,
            String third) {
        this.gate = gate;
        this.source = repository;
        this.first = first;
        this.second = second;
        this.launchId = launchId;
        this.launched = launched;
        this.third = third;
    }
}
