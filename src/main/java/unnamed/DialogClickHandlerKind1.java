// Kind 1 of DialogClickHandler, moved out of it: a copy of androidx.biometric FingerprintDialogFragment's negative-button listener over FingerprintFragment (a copy of that fragment the tree lacks, as TaskRunnable6Kind7 and StateHolder5FingerprintMessageCopy); nothing builds kind 1 (builders: the ToggleHost form = 0, PageManagementView 3, LauncherActionDelegate/Logger5 4), so it stays out of the build (left-out.txt).
package unnamed;

final class DialogClickHandlerKind1 {
            case 1:
                ((FingerprintFragment) obj).host.toggle(true);
                return;
}
