// Kind 1 of ObfuscatedTaskRunner, moved out of it: another version's install-state flush after the Play-services check (reads InstallState.pending/ready/flush(), which this version's InstallState lacks, no twin). Its only builder is ReadyCallback2.onReady's non-1 branch, and nothing builds a ReadyCallback2 of another kind (`grep -rn "new ReadyCallback2(" src` and .kt: kind 1 only, RewardedAccessAction:47; that branch is removed with it), so it stays out of the build (left-out.txt).
package unnamed;

final class ObfuscatedTaskRunnerKind1 {
            case 1: {
                InstallState installState = (InstallState) ((ReadyCallback2) this.target).installState;
                // pending is cleared whether or not the flush runs. The flush happens only while
                // the state is not yet ready.
                installState.pending = false;
                if (!installState.ready) {
                    installState.flush();
                }
                return;
            }
}
