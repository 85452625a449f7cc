package unnamed;

/**
 * Actions of the search engine settings page. Kind 1: the "add engine" row opens the engine
 * dialog for a new engine. Kind 0: posted after a configuration change, the add row's title takes
 * the (possibly new) accent color and the selected row is marked again.
 */
public final class SearchEngineSettingsAction implements Runnable {
    public final SearchEngineSettings page;
    public final int kind;

    public SearchEngineSettingsAction(SearchEngineSettings page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            page.showEngineDialog(null);
            return;
        }
        if (page.binding == null) {
            return;
        }
        page.updateTitleColor();
        page.updateSelection();
    }
}
