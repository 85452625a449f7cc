// showMessage of StateHolder5, moved out of it: a copy of androidx.biometric FingerprintDialogFragment's help-message observer (shows the text, re-arms the 2-second hide runnable), reading the fragment's package-private handler/mResetDialogRunnable/help view through FingerprintFragment, a copy the tree lacks (as TaskRunnable6Kind7); no StateHolder5 builder passes a fingerprint fragment (kinds 0, 1, 2, 4, 12, 21, 25, 28, 30 and CollapsingHeaderBridge's) and ErrorHandler has no other implementer and no user, so it stays out of the build (left-out.txt).
package unnamed;

final class StateHolder5FingerprintMessageCopy {
    @Override
    public void showMessage(Object o) {
        CharSequence sequence = (CharSequence) o;
        FingerprintFragment billingRepo = (FingerprintFragment) this.state;
        Handler h = billingRepo.handler;
        TaskRunnable6 r = billingRepo.hideRunnable;
        // Cancelling the pending hide restarts the 2 s timer on each message. With messages at 0 s
        // and 1.5 s, the text hides at 3.5 s.
        h.removeCallbacks(r);
        TextView tv = billingRepo.messageView;
        if (tv != null) {
            tv.setText(sequence);
        }
        // The hide is scheduled even when there is no message view.
        h.postDelayed(r, 2000L);
    }

}
