/*
 * Handles clicks on the search suggestions panel. The action id chosen at construction routes each
 * click. Id 0 logs a store click with the query length and opens a search. Id 1 requests the
 * contacts permission. Id 2 records a "not now" answer and clears the panel. Any other id logs a
 * private-space click and opens that folder once it is ready.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final SearchSuggestionsPanel owner;

    public HomeActionClickListener(SearchSuggestionsPanel panel, int i) {
        this.actionId = i;
        this.owner = panel;
    }

    void onSecondaryClick(View v) {
        SearchSuggestionsPanel outerSecondary = this.owner;
        String query = outerSecondary.query;
        // A null query is logged as length 0 rather than failing.
        int query_length = query == null ? 0 : query.length();
        AnalyticsParam[] params = new AnalyticsParam[]{
                new AnalyticsParam("query_length", String.valueOf(query_length))
        };
        SearchSuggestionsPanel.logSearchEvent("play_store_click", params);
        ArgbUtils.openSearch(v.getContext(), outerSecondary.query);
    }

    void onPermissionClick(View v) {
        // Request code 1 identifies this permission request; the callback wraps this listener, so
        // the result can come back to it.
        ThemeUtils2.requestContactsPermission((Context) this.owner.context, 1,
                new PermissionCallback(22, this));
    }

    void onTertiaryClick(View v) {
        SearchSuggestionsPanel view = this.owner;
        // "Not now" on the contacts prompt: remembered, so the search page stops offering it.
        ThemeUtils2.getContactsSettingsState().searchPref.setValue(true);
        // Refreshes the permission state so it reflects the stored choice before the sections are
        // removed.
        ThemeUtils2.updateContactsPermissionState((Context) view.context);
        view.clearAllSections();
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                onSecondaryClick(v);
                return;
            case 1:
                onPermissionClick(v);
                return;
            case 2:
                onTertiaryClick(v);
                return;
            default:
                onDefaultClick(v);
                return;
        }
    }

    void onDefaultClick(View v) {
        SearchSuggestionsPanel outerDefault = this.owner;
        String query = outerDefault.query;
        int query_length = query == null ? 0 : query.length();
        AnalyticsParam[] params = new AnalyticsParam[]{
                new AnalyticsParam("query_length", String.valueOf(query_length))
        };
        SearchSuggestionsPanel.logSearchEvent("private_space_click", params);
        WindowHost windowHost = (WindowHost) outerDefault.componentContext;
        // The folder is shown only after the private space is ready, under the tag passed
        // alongside it.
        DispatchRunnable8 dispatcher = new DispatchRunnable8(13, this);
        String showTagName = "PrivateSpaceFolder";
        PrivateSpaceManager.runWhenReady(windowHost, dispatcher, showTagName);
    }
}
