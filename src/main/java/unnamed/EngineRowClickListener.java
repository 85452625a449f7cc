package unnamed;

import android.view.View;

/**
 * Clicks on the search engine page's rows. Kind 14: a row selects its engine (stored as the
 * selected engine id, rows re-checked, change reported); kind 13: a custom row's edit button opens
 * the engine dialog for that engine.
 */
public final class EngineRowClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchEngineSettings page;
    /** A SearchEngine (kind 14) or the custom engine's SiteFaviconInfo (kind 13). */
    public final Object item;

    public EngineRowClickListener(int kind, SearchEngineSettings page, Object item) {
        this.kind = kind;
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 13) {
            page.showEngineDialog((SiteFaviconInfo) item);
            return;
        }
        String id = ((SearchEngine) item).id;
        if (!id.equals(page.viewModel.selectedEngine.getValue())) {
            page.viewModel.selectedEngine.setValue(id);
            page.reportKeyChange(SearchEngineViewModel.KEY_ENGINE);
        }
        page.updateSelection();
    }
}
