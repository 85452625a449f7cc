package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final CloudCategoryCard state;
    public final ParcelableRecord adapter;
    public final EndIconHost fragment;
    public final int actionType;

    public ClickHandler2(CloudCategoryCard state, EndIconHost fragment, ParcelableRecord adapter, int actionType) {
        this.actionType = actionType;
        this.state = state;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
         // Both branches mark consent as shown and post after layout. Only the dispatch code
         // differs: 22 for type 0, 23 for any other type.
         switch (this.actionType) {
            case 0 -> {
               CloudCategoryCard card = this.state;
               // The flag is set before posting, so it stays true even if the posted runnable
               // never runs.
               card.adShown = true;
               EndIconHost host = this.fragment;
               host.postAfterLayout(view, new DispatchRunnable4(22, this));

            }

            default -> {
               CloudCategoryCard card = this.state;
               card.adShown = true;
               EndIconHost host = this.fragment;
               host.postAfterLayout(view, new DispatchRunnable4(23, this));

            }
         }
    }
}
