package unnamed;

import android.widget.CompoundButton;

/**
 * The search page's switches (GesturePageHandler's search page, whose switches neither store nor
 * notify by themselves): kind 0 web suggestions, 1 the search widget, 2 shortcuts in results. Each
 * stores its value in the search settings and reports the changed key; the suggestions switch
 * also rewrites the engine description that depends on it.
 */
public final class SearchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GesturePageHandler page;
    public final int kind;

    public SearchToggleListener(GesturePageHandler page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        GesturePageHandler page = this.page;
        SearchEngineViewModel model = (SearchEngineViewModel) page.state;
        CachedResourceValue item;
        switch (this.kind) {
            case 0:
                item = model.suggestionsEnabled;
                break;
            case 1:
                item = model.widgetEnabled;
                break;
            default:
                item = model.shortcutsEnabled;
                break;
        }
        item.setValue(Boolean.valueOf(checked));
        page.reportKeyChange(item.key);
        if (this.kind == 0) {
            page.refreshSearchDescription();
        }
    }
}
