package unnamed;

import android.view.View;

/**
 * The cloud category consent prompt's chips: kind 0 declines, kind 1 agrees. The answer is stored,
 * the category's listener is told, and the dialog closes.
 */
public final class ConsentClickListener implements View.OnClickListener {
    public final CloudCategoryCard card;
    public final Loadable host;
    public final CloudCategoryArgs state;
    public final int kind;

    public ConsentClickListener(CloudCategoryCard card, Loadable host, CloudCategoryArgs state, int kind) {
        this.card = card;
        this.host = host;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean granted = this.kind == 1;
        // Marks the prompt as answered, so closing it does not report a refusal again.
        this.card.adShown = true;
        if (granted) {
            CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_consent_granted");
        }
        BackupUtils2.setCloudCategoryEnabled(granted);
        StateListener2 listener = CategoryResumeTracker.INSTANCE.findTracker(this.state.id);
        if (listener != null) {
            listener.onStateChanged(granted);
        }
        this.host.dispatchClick(view, this.host::dismiss);
    }
}
