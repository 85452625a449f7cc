// Kinds 26-28 of SwitchClickListener, moved out of it: another version's swipe-guided app filter (reads SwipeState, SwipeTarget, ApplyParams and a host controller() with trySwipe/cancelSwipe/clearFilter/trySetQuery/clearAllFilters/trySetRange, which this version lacks); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchClickListenerSwipeFilterCopy {
            // The label views get the click first. A null host or a disabled target stops there. A
            // refused swipe is cancelled and the stored target cleared.
            case 26: {
                SwipeState state = (SwipeState) firstArg;
                SwipeState.dispatchToViews(state, view, (View[]) state.labels.toArray(new View[0]));
                SwipeTarget target = (SwipeTarget) secondArg;
                LauncherHost host = state.host;
                if (host != null && !target.disabled) {
                    if (((BaseLauncherActivity) host.getScreenState()).controller().trySwipe(new GuidePosition(target.kind, target.position, 10))) {
                        state.selectedTarget = target;
                    } else {
                        ((BaseLauncherActivity) state.host.getScreenState()).controller().cancelSwipe();
                        state.selectedTarget = null;
                    }
                }
                return;
            }
            // pendingTitle is stored and the title views updated before any filter change. With no
            // current query, or the same title again, the filter is cleared. A refused query also
            // clears it.
            case 27: {
                SwipeState state = (SwipeState) firstArg;
                String title = (String) secondArg;
                state.pendingTitle = title;
                SwipeState.dispatchToViews(state, view, (View[]) state.titleViews.toArray(new View[0]));
                state.updateTitleViews();
                if (state.host != null) {
                    AppQuery currentQuery = SwipeState.getCurrentQuery();
                    if (currentQuery == null) {
                        ((BaseLauncherActivity) state.host.getScreenState()).controller().clearFilter();
                        state.pendingQuery = null;
                    } else {
                        boolean sameTitle = TextUtils.equals(currentQuery.getTitle(true), title);
                        LauncherHost host = state.host;
                        if (sameTitle) {
                            ((BaseLauncherActivity) host.getScreenState()).controller().clearFilter();
                            state.pendingQuery = null;
                        } else if (((BaseLauncherActivity) host.getScreenState()).controller().trySetQuery(title)) {
                            state.pendingQuery = title;
                        } else {
                            ((BaseLauncherActivity) state.host.getScreenState()).controller().clearFilter();
                            state.pendingQuery = null;
                        }
                    }
                }
                return;
            }
            // Cleared params only dispatch to the hidden views. Matching text and count clear all
            // filters. Otherwise the pending fields are set first and stay set even if trySetRange
            // fails and the filters are cleared.
            case 28: {
                SwipeState state = (SwipeState) firstArg;
                SwipeState.dispatchToViews(state, view, (View[]) state.hiddenViews.toArray(new View[0]));
                ApplyParams params = (ApplyParams) secondArg;
                if (state.host != null) {
                    boolean cleared = params.cleared;
                    int count = params.count;
                    if (!cleared) {
                        AppQuery currentQuery = SwipeState.getCurrentQuery();
                        if (currentQuery == null) {
                            ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                            state.pendingText = null;
                            state.pendingNote = null;
                            state.pendingValue = null;
                        } else {
                            String target = params.title;
                            // A null title is compared and stored as "".
                            if (target == null) {
                                target = "";
                            }
                            if (TextUtils.equals(currentQuery.getText(true), target) && currentQuery.getStatus(true) == count) {
                                ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                                state.pendingText = null;
                                state.pendingNote = null;
                                state.pendingValue = null;
                            } else {
                                state.pendingText = target;
                                state.pendingValue = count;
                                state.pendingNote = params.text;
                                if (!((BaseLauncherActivity) state.host.getScreenState()).controller().trySetRange(count, target)) {
                                    ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                                }
                            }
                        }
                    }
                }
                return;
            }
}
