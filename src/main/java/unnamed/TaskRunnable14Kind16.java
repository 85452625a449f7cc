// Kind 16 of TaskRunnable14, moved out of it: another version's 90-minute window-removal timer (hands the item to a two-argument CompletionListener.onComplete(item, reason), which this version's one-argument CompletionListener lacks); its only builders are GridLayoutResult.scheduleRemoval, which nothing calls (`grep -rn scheduleRemoval src`), and SwitchingCallbackFutureCopy (left out), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable14Kind16 {
            case 16: {
                GridLayoutResult result = (GridLayoutResult) firstObj;
                ResultItem item = (ResultItem) secondObj;
                ((CompletionListener) result.second).onComplete(item, 3);
                return;
            }
}
