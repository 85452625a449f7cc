// Kind 5 of ResultCallback10 (its (AdConsentManager, TransportContext, int) constructor and execute(), with `ResultTask2` dropped from its implements list: the class line was `public final class ResultCallback10 implements AnimationListener, SlotCallback, ResultTask2 {`), moved out of it: a copy of the Google datatransport runtime's retry-upload store task (reads AdConsentManager.scheduler, which the tree lacks); its only builder was TaskRunnable17's default kind (moved out: TaskRunnable17UploadCopy), so it stays out of the build (left-out.txt).
package unnamed;

final class ResultCallback10Kind5 {
    public ResultCallback10(AdConsentManager manager, TransportContext retryRequest, int index) {
        this.kind = 5;
        this.owner = manager;
        this.data = retryRequest;
        this.index = index;
    }

    @Override
    public Object execute() {
        AdConsentManager manager = (AdConsentManager) this.owner;
        TransportContext retryRequest = (TransportContext) this.data;
        ((RetryScheduler) manager.scheduler).verifyAndCorrect(retryRequest, index + 1, false);
        return null;
    }
}
