// TaskCompleter's request constructor, moved out of it: a copy of a Play services Tasks chaining step (complete this source when the request's task succeeds, through the library's internal listener pair CompletionListener/TypedHolder2 in forms the tree lacks); the served play-services-tasks jar keeps that step internal, and `grep -rn "new TaskCompleter(" src` builds only the no-argument and CancellationToken forms, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskCompleterTasksCopy {
    public TaskCompleter(ServiceWrapper request) {
        CompletionListener listener = new CompletionListener(this);
        TypedHolder2 successListener = new TypedHolder2(request, listener);
        ((com.google.android.gms.tasks.Task) request.delegate).addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successListener);
    }
}
