// Kinds 0, 1 and 6 of TextChangeWatcher (kind 2, the theme-info edit, went back) (their afterTextChanged, beforeTextChanged and onTextChanged cases), moved out of it: another version's text watchers whose classes and members this version lacks (AppDrawerView.presenter2/updateSearchIcons with AppDrawerFragment.setSearchQuery; SearchInputView; EditSession); nothing in this version builds these kinds (`grep -rn "new TextChangeWatcher(" src`: kinds 5, 7, 8, 9), so they stay out of the build (left-out.txt).
package unnamed;

final class TextChangeWatcherKinds {
            case 0: {
                AppDrawerView appDrawerView = (AppDrawerView) this.target;
                AppDrawerFragment appDrawerFragment = appDrawerView.presenter2;
                if (appDrawerFragment != null) {
                    appDrawerFragment.setSearchQuery(MathUtils.textOf(editable));
                }
                appDrawerView.updateSearchIcons();
                return;
            }
            case 6:
                ((EditSession) this.target).getListener().onAfterChange();
                return;
            // Only kind 6 reacts before a change.
            case 6:
                ((EditSession) this.target).getListener().onBeforeChange();
                break;
            case 1: {
                SearchInputView searchInputView = (SearchInputView) this.target;
                // Null text is treated as an empty query.
                searchInputView.query = charSequence != null ? charSequence.toString() : "";
                searchInputView.onQueryChanged();
                return;
            }
}
