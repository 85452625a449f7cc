// Kind 5 of ObfuscatedTaskRunner, moved out of it: the search results page's selection refresh (SearchResultsFragment.refreshSelection through ActionHandlerHost kind 8); its builder ActionHandlerHost.onEvent reads a SearchResultsFragment target, which only SearchResultsFragment:112 gives (`new ActionHandlerHost(8, this)`), and nothing in this version constructs a SearchResultsFragment, so it stays out of the build (left-out.txt).
final class ObfuscatedTaskRunnerKind5 {
            case 5: {
                ((SearchResultsFragment) ((ActionHandlerHost) this.target).target).refreshSelection();
                return;
            }
}
