// The body of TaggedCallbackHolder.onEvent, moved out of it: the search start of AppListFragment (the app list of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController), reached through a DispatchRunnable6 target; no `new TaggedCallbackHolder(` passes a DispatchRunnable6 (kinds 2, 3, 6, 8, 9, 13, 18, 21, 23, 25, the (int) form and the Field/ActionHandler/View/WindowInsetsController forms), so it stays out of the build (left-out.txt). onEvent stays in the owner (Callback2) with an empty body.
package unnamed;

final class TaggedCallbackHolderOnEventCopy {
        AppListFragment.prepareSearch((AppListFragment) ((FragmentHost) ((SyncEngine) ((DispatchRunnable6) this.target).target).target).fragment);
}
