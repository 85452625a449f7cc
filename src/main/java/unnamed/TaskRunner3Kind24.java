// Kind 24 of TaskRunner3, moved out of it: another version's app-edit value commit (SharedHolder.SHARED_POOL.submit(String), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunner3Kind24 {
            case 24: {
                final AppEditState state = (AppEditState)this.target;
                final String newValue = (String)this.lineBuilder;
                final String oldValue = (String)this.task;
                final ComponentContext componentContext = state.componentContext;
                final AppInfo snapshot = state.snapshot;
                final BaseLauncherActivity activity = (BaseLauncherActivity)componentContext;
                final int dockCount = activity.getWorkspace().getDockItemCount();
                // Only dock counts 1 and 4 reload from the snapshot URL. Count 4 uses the EXTENDED
                // load type and count 1 uses type 2. An empty URL loads nothing.
                if(dockCount == 1 || dockCount == 4){
                    final String url = snapshot.getPackageName();
                    if(!TextUtils.isEmpty(url)){
                        if(dockCount == 4){
                            activity.getWorkspace().addDockItem(new LoadResult(LoadTypes.EXTENDED, new StringParcel(url)));
                        }else{
                            activity.getWorkspace().addDockItem(new LoadResult(2, new StringParcel(url)));
                        }
                    }
                }

                // The new value goes to the shared pool only when it is non-empty, differs from
                // the old value and is not an icon pack.
                if(!TextUtils.isEmpty(newValue) && !TextUtils.equals(newValue, oldValue) && !DynamicHolder.isIconPack(newValue)){
                    SharedHolder.SHARED_POOL.submit(newValue);
                }

                return;
            }
}
