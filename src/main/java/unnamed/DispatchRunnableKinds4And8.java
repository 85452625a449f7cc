// Kind 8 of DispatchRunnable, moved out of it (its kind 4 went back in; the settings controller's icon step that had taken number 4 is now kind 30): another version's Metro pending-request drop (TaskDispatcher2.store as a SlotStore2 with getState().pending, a PendingRequest.remove(long), MetroSettings.entry), members this version's classes lack; nothing builds kind 8, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKinds4And8 {
            } case 8: {
                TaskDispatcher2 dispatcher2 = (TaskDispatcher2) this.first;
                MetroSettings payload = (MetroSettings) this.second;
                ActionRunnable16 envelope = (ActionRunnable16) this.third;
                ((PendingRequest) ((SlotStore2) dispatcher2.store).getState().pending).remove(payload.entry.id);
                envelope.run();
                break;
}
