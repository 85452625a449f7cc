// Lines moved out of ContainerFragment.restoreSavedState: another version's background load of a restored PendingContent by package (ActionRunnable2 kind 12, which this version lacks); nothing builds a PendingContent (only its Parcelable CREATOR, and nothing writes one; no OverlayEvent carries one), so this step never runs and stays out of the build (left-out.txt).
final class ContainerFragmentPendingLoadCopy {
                int requestId = ++this.requestCounter;
                ActionRunnable2 taskRunnable = new ActionRunnable2(requestId, 12, this, state, false);
                ThreadUtils.executeCached(taskRunnable);
}
