// onComplete of TaggedHolder5, moved out of it: a copy of the Play services tasks library's timeout continuation (cancels the timeout handler, then completes the TaskSource with the task's result, cancellation or exception), which reads the cancellation token's callback through CancelHandle.target, a member the tree's CancelHandle (an interface) has not; nothing builds a TaggedHolder5 for it (its only builders make kinds 7, 10, 11 and 16), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5TaskTimeoutCopy {
    @Override
    public void onComplete(TaskResult task) {
        ((TimeoutHandler) this.first).removeCallbacksAndMessages(null);
        TaskSource source = (TaskSource) this.second;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return;
        }
        if (task.isCanceled()) {
            ((CancelCallback) ((CancelHandle) this.third).target).onCanceled(null);
            return;
        }
        Exception exception = task.getException();
        // A task that neither succeeded nor was cancelled is expected to carry an exception.
        Objects.requireNonNull(exception);
        source.setException(exception);
    }

}
