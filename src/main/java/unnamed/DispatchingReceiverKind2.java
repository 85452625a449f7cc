// Case 2 of DispatchingReceiver.onReceive as it stood, moved out of it: another version's package-state timeout (reads PackageStateDispatcher.ready and a Consumer-style callback.accept(Boolean), which this version's PackageStateDispatcher, a Runnable-callback package watcher, lacks). The only `new DispatchingReceiver(2, ...)` (PrivateSpaceHeader:1180) registers the private-space header's MANAGED_PROFILE_* receiver, so case 2 now does for it what case 4 does for its twin PrivateSpaceBurstController; these lines stay out of the build (left-out.txt).
package unnamed;

final class DispatchingReceiverKind2 {
            case 2: {
                if (!((PackageStateDispatcher) target).ready) {
                    ((PackageStateDispatcher) target).callback.accept(Boolean.FALSE);
                }
                return;
            }
}
