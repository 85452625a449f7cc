// Kind 22 of BackgroundTask4, moved out of it: another version's locked-apps add step (builds ValueCallback(fragment, entry, false, 10); ValueCallback here is abstract); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class BackgroundTask4Kind22 {
            case 22:{
                LockedAppsAddFragment addFragment=(LockedAppsAddFragment)this.target;
                AppEntry appEntry = (AppEntry) this.payload;
                AppLabelRepository repository=addFragment.sliderController;
                ValueCallback callback=new ValueCallback(addFragment, appEntry, false, 10);
                String details=appEntry.details;
                long profileId=appEntry.profileId;
                AppController task=new AppController(callback, false, repository, 9);
                repository.getClass();
                ThreadUtils.executeParallel(new RepositoryTask(repository, task, details, profileId, 3));
                return;
            }
}
