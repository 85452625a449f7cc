package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Binds the edit-app native ad again once one is available, as long as the request it was made
 * for is still the edit state's current one.
 */
public final class AdReadyListener implements AdLoadListener {
    public final FeatureEntitlement request;

    public AdReadyListener(FeatureEntitlement request) {
        this.request = request;
    }

    @Override
    public void onAdAvailable(AdPlacement placement) {
        ThreadUtils.runOnMain(() -> {
            Holder2 holder = (Holder2) ((DeferredTask) request.owner).target;
            AppEditState state = (AppEditState) holder.editState;
            if (state.destroyed || state.adRequest != request) {
                return;
            }
            IconEditHelper.tryShowNativeAd((Context) holder.context, state, (FrameLayout) holder.adContainer,
                    (View) holder.adView, (TextView) holder.adLabel, (List) request.data);
        });
    }
}
