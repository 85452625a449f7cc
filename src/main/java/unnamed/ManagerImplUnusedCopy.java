// Three ManagerImpl methods, moved out of it: onDispatch(AppCategory) (kind 0's forward, which onValue(AppCategory) already does and nothing calls: `grep -rn "\.onDispatch(" src`), getType() (a Retrofit CallAdapter responseType copy: no ManagerImpl is built over a Type) and onShow(Object) (a copy of androidx DialogFragment's view-lifecycle observer: no ManagerImpl is built over a DialogFragmentBase; `grep -rn "new ManagerImpl(" src` builds kinds 0, 2, 3, 8, 9, 11, 16, 21, 22, 23, 26, 28). None overrides anything here, so they stay out of the build (left-out.txt).
package unnamed;

final class ManagerImplUnusedCopy {
    @Override
    public final void onDispatch(AppCategory categoryEntry) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                TaskRunner2 runner = (TaskRunner2) target;
                ((CategoryFetchCallback) runner.fourthArg).onDispatch(categoryEntry);
                ((AppCategoryStore) runner.firstArg).store.flush();
                return;
            default:
                return;
        }
    }

    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    @Override
    public final void onShow(Object obj) {
        androidx.lifecycle.LifecycleOwner sender = (androidx.lifecycle.LifecycleOwner) obj;
        DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) this.target;
        // Content is attached only when a sender is given and the fragment is ready.
        if (sender != null && dialogFragmentBase.ready) {
            View buildView = dialogFragmentBase.buildView();
            // A view that already has a parent cannot be added again, so that case is logged as an
            // error instead.
            if (buildView.getParent() == null) {
                if (dialogFragmentBase.dialog != null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                        Objects.toString(dialogFragmentBase.dialog);
                    }
                    dialogFragmentBase.dialog.setContentView(buildView);
                    return;
                }
                return;
            }
            Logger4.error("DialogFragment can not be attached to a container view");
        }
    }
    
}
