// StateHolder5.onActivityResult, moved out of it: a copy of androidx FragmentManager's start-activity-for-result callback (pollLast of mLaunchedFragments, findFragmentByWho, then the fragment's result delivery) that reads members the served fragment jar keeps package-private or private (mLaunchedFragments as pendingRequests, FragmentStore.findFragmentByWho, LaunchedFragmentInfo as PendingResultRequest); nothing builds a StateHolder5 whose state is a FragmentManager (FragmentLog), nor registers one for an activity result, so it stays out of the build (left-out.txt).
final class StateHolder5FragmentManagerCopy {

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        FragmentLog b = (FragmentLog) this.state;
        // The most recently queued request is taken first, and it is consumed even when its
        // fragment is gone.
        PendingResultRequest entry = (PendingResultRequest) b.pendingRequests.pollLast();
        if (entry != null) {
            String who = entry.who;
            int requestCode = entry.requestCode;
            BaseFragment fragment = b.fragmentManager.findFragmentByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                return;
            } else {
                fragment.deliverResult(requestCode, result.resultCode, result.data);
                return;
            }
        } else {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
    }
}
