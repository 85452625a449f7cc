// The rest of StateHolder.onResult's case 12, moved out of it: another version's dock-item load (hands the list to LoadTask(10, this, list) through RepositoryTask(1, task, AppRepository); AppRepository, that LoadTask kind and that RepositoryTask form are not in this version). Kind 12's only builder is EffectSearchBar.requestDockUpdate (new StateHolder(this, repository, dockHeight, 12), primary = the EffectSearchBar), which the branch above this case now handles, so these lines are never reached and stay out of the build (left-out.txt).
package unnamed;

final class StateHolderKind12AppRepositoryCopy {
                    unnamed.AppRepository repository = (unnamed.AppRepository) primary;
                    unnamed.LoadTask task = new unnamed.LoadTask(10, this, list);
                    unnamed.ThreadUtils.runInBackground(new unnamed.RepositoryTask(1, task, repository));
}
