package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;

/**
 * A city row of the Metro weather settings (TaskRunnable13 kind 17 builds kind 5 for each weather
 * tile): a tap opens the city search over the window, and the city picked there becomes the
 * tile's city (its data, as CityLocation JSON); the rows are then loaded again.
 */
public final class CityClickListener implements View.OnClickListener, CityResultsListener {
    public final int kind;
    public final SettingsPage page;
    public final MetroTile tile;
    public CitySearchView searchView;

    public CityClickListener(int kind, SettingsPage page, MetroTile tile) {
        this.kind = kind;
        this.page = page;
        this.tile = tile;
    }

    @Override
    public void onClick(View view) {
        MetroSettings settings = ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
        ValueParser theme = ValueParser.fromContext(view.getContext(), LauncherPrefs.getThemeColor(), (String) settings.theme.getValue());
        // The search runs only while the page still shows its rows.
        searchView = new CitySearchView(view.getContext(), theme, new WeatherApiClient(), this, null, () -> page.binding != null);
        ((ViewGroup) view.getRootView()).addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCitySelected(CityLocation city) {
        searchView.detach();
        String json;
        try {
            json = city.toJson().toString();
        } catch (JSONException e) {
            Logger2.log(e);
            return;
        }
        LockedAppsRepository store = (LockedAppsRepository) page.pageState;
        MetroSettings settings = ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
        store.saveTileData(tile, json, () -> store.load(settings.columnCount(), new CallbackAdapter(27, page)));
    }
}
