// Kind 24 of BackgroundTask4, moved out of it: another version's settings-list load step (reads SettingsListFragment, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class BackgroundTask4Kind24 {
            case 24:{
                SettingsListFragment settingsFragment=(SettingsListFragment)((FragmentCallback)this.target).fragment;
                ArrayList items=(ArrayList)this.payload;
                // The raw items are kept in items, and the grouped form is built from them before
                // the list is refreshed.
                settingsFragment.groupedItems=(ThemeUtils2.groupItems(settingsFragment.items=(items)));
                SettingsListFragment.refreshList(settingsFragment);
                return;
            }
}
