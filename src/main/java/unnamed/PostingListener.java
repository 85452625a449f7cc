/*
 * Moves an ad-available callback onto the main thread as a kind 3 TaskRunnable6 for the held
 * DynamicHolder.
 */
package unnamed;

public final class PostingListener implements AdLoadListener {
    public final DynamicHolder target;

    public PostingListener(DynamicHolder pager) {
        this.target = pager;
    }

    @Override
    public final void onAdAvailable(AdPlacement placement) {
        ThreadUtils.runOnMain(new TaskRunnable6(3, target));
    }
}
