// Kind 26 of SwitchTaskRunnable, moved out of it: another version's view-holder reference release (ViewHolderRef, missing here); no twin found, and nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchTaskRunnableKind26 {
            case 26: {
                ((ViewHolderRef) this.payload).target.release();
                return;
            }
}
