/*
 * Click listener for a CloudCategoryCard. It sets the card's adShown flag and then forwards the
 * click to the Loadable together with a SwitchTaskRunnable that refers back to this handler. Mode
 * 0 uses task code 23, and every other mode uses 24.
 */
package unnamed;

import android.view.View;

public final class ClickHandler8 implements View.OnClickListener {
    public final int mode;
    public final CloudCategoryCard holder;
    public final Loadable dispatcher;
    public final ClickCallbacks callbacks;

    public ClickHandler8(CloudCategoryCard cloudCategoryCard, Loadable loadable, ClickCallbacks clickCallbacks, int i) {
        this.mode = i;
        this.holder = cloudCategoryCard;
        this.dispatcher = loadable;
        this.callbacks = clickCallbacks;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CloudCategoryCard cloudCategoryCard = this.holder;
        // The two branches differ only in the code given to SwitchTaskRunnable.
        switch (i) {
            case 0:
                // The flag is set before dispatching, so it is already true when dispatchClick
                // runs.
                cloudCategoryCard.adShown = true;
                SwitchTaskRunnable switchTaskRunnable = new SwitchTaskRunnable(23, this);
                Loadable loadable = this.dispatcher;
                loadable.dispatchClick(view, switchTaskRunnable);
                return;
            default:
                cloudCategoryCard.adShown = true;
                SwitchTaskRunnable switchTaskRunnable2 = new SwitchTaskRunnable(24, this);
                Loadable loadable2 = this.dispatcher;
                loadable2.dispatchClick(view, switchTaskRunnable2);
                return;
        }
    }
}
