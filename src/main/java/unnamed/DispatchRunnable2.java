/*
 * Runnable that preloads the bundle's ad placement on the application context and then runs the
 * bundle's completion callback. The mode chosen at construction selects a switch branch, and both
 * branches carry out these same steps.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final DispatchBundle bundle;
    public final int mode;

    public DispatchRunnable2(DispatchBundle dispatchBundle, int i) {
        this.mode = i;
        this.bundle = dispatchBundle;
    }

    @Override
    public final void run() {
        int i = this.mode;
        DispatchBundle dispatchBundle = this.bundle;
        switch (i) {
            case 0:
                AdManager adManager = dispatchBundle.adManager;
                AdPlacement adPlacement2 = dispatchBundle.placement;
                // The first-install interstitial is never preloaded here, but onDone still runs,
                // so the caller's continuation proceeds either way.
                if (adPlacement2 != AdPlacement.INTERSTITIAL_FIRST_INSTALL) {
                    adManager.preload(dispatchBundle.context.getApplicationContext(), adPlacement2);
                }
                dispatchBundle.onDone.run();
                return;
            default:
                AdManager adManager2 = dispatchBundle.adManager;
                AdPlacement adPlacement22 = dispatchBundle.placement;
                if (adPlacement22 != AdPlacement.INTERSTITIAL_FIRST_INSTALL) {
                    adManager2.preload(dispatchBundle.context.getApplicationContext(), adPlacement22);
                }
                dispatchBundle.onDone.run();
                return;
        }
    }
}
