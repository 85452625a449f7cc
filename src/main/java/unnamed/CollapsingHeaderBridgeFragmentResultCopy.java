// CollapsingHeaderBridge.deliverIntentSenderResult (with `MotionTarget`, whose only method it is, from its implements list: original line `public final class CollapsingHeaderBridge implements HeaderController, ValueSupplier3, MotionTarget, StatusCallback,`), moved out of it: a copy of androidx FragmentManager's intent-sender result callback (polls FragmentLog.launchedIntentSenders, finds the active fragment by who in its fragment store and calls the fragment's package-private dispatchActivityResult, which BaseFragment lacks); no `new CollapsingHeaderBridge(` in .java/.kt passes a FragmentLog (kinds 0, 1, 6, 8, 15, 17, 20, 21, 22, 26, 28 and the drawable/layout forms) and nothing else uses MotionTarget, so it stays out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeFragmentResultCopy {
    @Override
    public void deliverIntentSenderResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentLog fragmentLog = (FragmentLog) this.target;
        SearchQuery fragmentResultWrapper = (SearchQuery) fragmentLog.launchedIntentSenders.pollFirst();
        if (fragmentResultWrapper == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = fragmentResultWrapper.who;
        int requestCode = fragmentResultWrapper.requestCode;
        BaseFragment fragment = fragmentLog.fragmentStore.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.dispatchActivityResult(requestCode, result.resultCode, result.data);
    }
}
