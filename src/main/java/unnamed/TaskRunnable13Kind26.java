// Kind 26 of TaskRunnable13, moved out of it: another version's frame-event hand-off (EventConsumer.accept(FrameEvent); neither class is in this version); nothing in this version builds kind 26 (`grep -rn "new TaskRunnable13(" src`: literal kinds 0, 2, 3, 5, 7-12, 14-25, 27, 29, 30), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable13Kind26 {
            case 26: {
                ((EventConsumer) first).accept((FrameEvent) second);
                break;
            }
}
