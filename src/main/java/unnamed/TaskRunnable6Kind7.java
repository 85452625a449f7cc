// Kind 7 of TaskRunnable6, moved out of it: a copy of androidx.biometric FingerprintDialogFragment's mResetDialogRunnable / resetDialog() (both package-private in the served biometric-1.1.0: javap shows `final Runnable mResetDialogRunnable; void resetDialog();`), over FingerprintFragment, a copy of that fragment the tree lacks. Nothing builds kind 7 (builders pass 0, 2-6, 8-11, 15, 16, 18, 19, 25, 28, 29; ResourceHolder's variable kinds are 9 and 15), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable6Kind7 {
            case 7: {
                FingerprintFragment fragment = (FingerprintFragment) payload;

                Context context = fragment.currentContext();

                // Without a context the dialog is left unchanged and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                } else {
                    fragment.dialogHelper.setState(1);
                    fragment.dialogHelper.setMessage(context.getString(R.string.fingerprint_dialog_touch_sensor));
                }
                break;
            }
}
