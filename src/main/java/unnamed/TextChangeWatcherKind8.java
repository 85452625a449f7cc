// Kind 8 of TextChangeWatcher (its afterTextChanged case), moved out of it: the search input watcher of SearchBarFragment, another version's search-bar window that nothing in this version builds (left out whole; this version's search bar is SearchBarWidget); kind 8 is built only by SearchBarFragment:132 (`grep -rn "new TextChangeWatcher(" src --include=*.java --include=*.kt`: kinds 5, 7, 8, 9), so it stays out of the build (left-out.txt).
package unnamed;

final class TextChangeWatcherKind8 {
            case 8: {
                String text = MathUtils.textOf(editable);
                // Built by SearchBarFragment for its search input: the clear button (secondary)
                // shows with text, the mic (holder) without, and the suggestions follow the text.
                SearchBarFragment searchBarView = (SearchBarFragment) this.target;
                ((ImageView) searchBarView.searchBarBinding.secondary).setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
                ((ImageView) searchBarView.searchBarBinding.holder).setVisibility(!TextUtils.isEmpty(text) ? 8 : 0);
                searchBarView.suggestionsBinding.applySearchQuery(text);
                return;
            }
}
