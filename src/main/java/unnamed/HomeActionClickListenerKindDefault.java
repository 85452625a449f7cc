// The default branch of HomeActionClickListener.onClick (actionId other than 0-2) and its onDefaultClick, moved out of it: the search panel's private-space button (PrivateSpaceManager.runWhenReady with a DispatchRunnable8(13, this), a form DispatchRunnable8 lacks). `grep -rn "new HomeActionClickListener(" src` -> SearchSuggestionsPanel:204 (0) and the moved-out DispatchRunnable5Kind11 (1, 2): nothing builds another actionId, so it stays out of the build (left-out.txt).
package unnamed;


final class HomeActionClickListenerKindDefault {
    void onDefaultClick(View v) {
        SearchSuggestionsPanel outerDefault = this.owner;
        String query = outerDefault.query;
        int query_length = query == null ? 0 : query.length();
        AnalyticsParam[] params = new AnalyticsParam[]{
                new AnalyticsParam("query_length", String.valueOf(query_length))
        };
        SearchSuggestionsPanel.logSearchEvent("private_space_click", params);
        WindowHost windowHost = (WindowHost) outerDefault.componentContext;
        DispatchRunnable8 dispatcher = new DispatchRunnable8(13, this);
        String showTagName = "PrivateSpaceFolder";
        // Opening the private space waits for the manager to be ready and is tagged
        // "PrivateSpaceFolder".
        PrivateSpaceManager.runWhenReady(windowHost, dispatcher, showTagName);
    }

            default:
                onDefaultClick(v);
                return;
}
