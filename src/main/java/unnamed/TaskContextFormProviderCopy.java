// TaskContext.get(), moved out of it with the `implements Provider` entry (line then: `public final class TaskContext implements Provider {`): the consent form provider role (builds FormController, which this version lacks); its only Provider use is ConsentFormLoaderFormBuilderCopy (left out); ResultHandler/DropTarget/DelegatingCallback2 use TaskContext only as a value holder (grep -rn "TaskContext" src, .java/.kt), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskContextFormProviderCopy {
    @Override
    public Object get() {
        return new FormController(handler, map, list, grid, key, sixth, seventh);
    }
}
