// Kind 0 of CheckedChangeHandler2, moved out of it: another version's app-drawer option switch (AppDrawerConfigFragment.suppressChanges/refreshViews and AppDrawerSettings.option, which this version's classes lack); nothing in this version builds kind 0 (`grep -rn "new CheckedChangeHandler2(" src`: kinds 2, 3, 4, 5, 6, 8), so it stays out of the build (left-out.txt).
package unnamed;

final class CheckedChangeHandler2Kind0 {
            case 0:
                AppDrawerConfigFragment fragment = (AppDrawerConfigFragment) owner;
                if (!fragment.suppressChanges && fragment.ready) {
                    fragment.viewModel.option.set(isChecked);
                    fragment.onSettingChanged(fragment.viewModel.option.value);
                    fragment.refreshViews();
                    return;
                }
                return;
}
