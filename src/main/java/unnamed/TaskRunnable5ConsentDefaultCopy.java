// The default branch of TaskRunnable5.run(), moved out of it: the consent-form update step (posts EventTask 19 with the ConsentForm on the AdConsentManager's handler, then notifies its change listeners unless an OccupancyGrid's consentStatus is 2; OccupancyGrid has no consentStatus in this version). Every kind that `new TaskRunnable5(` builds in .java/.kt (0-9, 13, 14, 15, 16, 25) has its own case; the only builder of this form is ActionRunnable12ConsentUpdateCopy.java (left out), so it stays out of the build (left-out.txt). run() keeps `default: return;`.
final class TaskRunnable5ConsentDefaultCopy {
    public final void run() {
        switch (kind) {
            default: {
                // Reached by every kind not listed above.
                AdConsentManager consent = (AdConsentManager) this.first;
                ConsentForm event = (ConsentForm) this.second;
                OccupancyGrid grid = (OccupancyGrid) this.owner;
                EventTask task = new EventTask(19, event);
                ((Handler) consent.source).post(task);
                // Change listeners are notified unless the status is 2.
                if (grid.consentStatus != 2) {
                    ((ChangeNotifier) consent.view).notifyChanged();
                    return;
                }
                return;
            }
        }
    }
}
