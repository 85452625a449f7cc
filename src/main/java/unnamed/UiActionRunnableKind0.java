// Kind 0 of UiActionRunnable (its run case), moved out of it: the search results page's row bind (SearchResultsFragment.searchView.bindItem); its only builder is SearchResultsFragment:96, which nothing in this version constructs (`grep -rn "new SearchResultsFragment(\|SearchResultsFragment::new" src --include=*.java --include=*.kt`: none), so it stays out of the build (left-out.txt).
final class UiActionRunnableKind0 {
                case 0:
                    ((SearchResultsFragment) receiver).searchView.bindItem((LauncherAppItem) argument, this.flag);
                    return;
}
