package unnamed;

import android.view.View;

/** A city search result row's tap (kind 0): hands the city to the search view's listener. */
public final class CitySearchAction implements View.OnClickListener {
    public final int kind;
    public final CitySearchView view;
    public final CityLocation city;

    public CitySearchAction(int kind, CitySearchView view, CityLocation city) {
        this.kind = kind;
        this.view = view;
        this.city = city;
    }

    @Override
    public final void onClick(View v) {
        CityResultsListener listener = this.view.resultsListener;
        if (listener != null) {
            listener.onCitySelected(this.city);
        }
    }
}
