package unnamed;

import android.view.View;

/** Swallows clicks on a row that only shows information (such as an empty-list hint). */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
