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
            SharedStateHolder holder = (SharedStateHolder) ((DeferredTask) request.owner).target;
            AppEditState state = (AppEditState) holder.primary;
            if (state.destroyed || state.adRequest != request) {
                return;
            }
            IconEditHelper.tryShowNativeAd((Context) holder.secondary, state, (FrameLayout) holder.tertiary,
                    (View) holder.quaternary, (TextView) holder.quinary, (List) request.data);
        });
    }
}
