package unnamed;

import android.view.View;

/**
 * A click in the city search (owner), chosen by kind. Kind 1, "use my location": the search
 * closes and the weather reloads for the device's location (task).
 */
public final class CitySearchClickListener implements View.OnClickListener {
    public final int kind;
    public final CitySearchView owner;
    public final Runnable task;

    public CitySearchClickListener(int kind, CitySearchView owner, Runnable task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            owner.detach();
            if (task != null) {
                task.run();
            }
        }
    }
}
