// Kind 20 of RunnableTask3, moved out of it: another version's billing follow-up flag (reads StateSyncController.syncing/syncRequested, which this version's StateSyncController lacks); nothing builds kind 20 (`grep -rn "new RunnableTask3(" src` and .kt: literal kinds 1, 3, 4, 5, 6, 8, 9, 13, 14, 15, 16, 18, 19, 21, 23, 24, 29; no variable kinds), so it stays out of the build (left-out.txt).
package unnamed;

final class RunnableTask3Kind20 {
            case 20: {
                StateSyncController controller = (StateSyncController) target;
                // Only flags a follow-up request while a sync is running. Otherwise nothing
                // happens.
                if (controller.syncing) {
                    controller.syncRequested = true;
                }
                break;
            }

}
