package unnamed;

/**
 * Told whether a runtime permission request was granted (ThemeUtils2's contacts request calls
 * onResult once the outcome is known). Kind 22 is the search suggestions panel's contacts
 * permission row (HomeActionClickListener): once granted, the panel runs its current query again
 * so that contact results show up; a denial is already reported by the request itself. Kind 50
 * hands the answer to its BooleanListener (the CLI's "Enable" line: TransportHost with a
 * ContactsHolder).
 */
public final class PermissionCallback {
    public final int kind;
    public final Object target;

    public PermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(boolean granted) {
        switch (this.kind) {
            case 22: {
                if (!granted) {
                    return;
                }
                SearchSuggestionsPanel panel = ((HomeActionClickListener) this.target).owner;
                panel.onQueryChanged(panel.query);
                return;
            }
            case 8:
                // SearchResultsFragment2's contacts card (WidgetStackHandler 23): the query runs again.
                if (granted) {
                    ThreadUtils.runOnMain(new DismissTask(this.target, 0));
                }
                return;
            case 7: {
                // The filterable list's contacts card (AnimationRunnable 15): the query runs again.
                if (granted) {
                    ThreadUtils.post(new PresenterTask((FilterableListPresenter) ((AnimationRunnable) this.target).target, 0));
                }
                return;
            }
            case 50:
                ((BooleanListener) this.target).onChanged(granted);
                return;
            default:
                return;
        }
    }
}
