// Kind 6 of TaskDispatcher, moved out of it (its provide branch): a copy of Firebase's ExecutorsRegistrar blocking-executor factory (getInstance of a Qualified(Blocking, Executor) then the registrar's executor wrap) over firebase-common internals this tree copies partly (SharedStateHolder.getInstance(Qualified), ExecutorWrapper.wrap: not in these forms); nothing builds this kind, so it stays out of the build (left-out.txt).
final class TaskDispatcherKind6 {
            case 6:
                Object executor = computationProvider.getInstance(
                        new com.google.firebase.components.a(
                                Blocking.class,
                                Executor.class));
                executor.getClass();
                return ExecutorWrapper.wrap((Executor) executor);

}
