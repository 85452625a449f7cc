package unnamed;

/**
 * Web search suggestions: whether the user has them on, and the provider that fetches them.
 */
public final class WebSuggestions {
    public static final Provider provider = new Provider(SearchSuggestionProvider.INSTANCE);

    public static boolean isEnabled() {
        SearchEngineViewModel model = ((ServiceRegistry) AppContainer.instance).get(SearchEngineViewModel.class);
        return model != null && Boolean.TRUE.equals(model.suggestionsEnabled.getValue());
    }

    /**
     * Fetches suggestions for a query from the search provider and hands them to the listener.
     */
    public static final class Provider {
        public final SearchSuggestionProvider source;

        public Provider(SearchSuggestionProvider source) {
            this.source = source;
        }

        public boolean isReady() {
            return source.supportsSuggestions();
        }

        public void fetch(String query, ActionHandler listener) {
            source.fetchSuggestions(query, listener);
        }
    }
}
