// Kind 0 of TaskConsumer (its constructor and case), moved out of it: another version's card-grid update (reads GridCardState and CardUpdateTask, which this version lacks); nothing calls the TaskConsumer(ArrayList, GridCardState, ArrayList, long, GuidePosition) constructor, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskConsumerKind0 {
    public TaskConsumer(ArrayList messageId, GridCardState list, ArrayList targetId, long entry, GuidePosition flags) {
        id = 0;
        this.messageId = messageId;
        this.list = list;
        this.targetId = targetId;
        this.entry = entry;
        this.flags = flags;
    }

            case 0:
                {
                    ArrayList cards = (ArrayList) messageId;
                    GridCardState state = (GridCardState) list;
                    ArrayList otherCards = (ArrayList) targetId;
                    GuidePosition position = (GuidePosition) flags;
                    String s = (String) o;
                    ThreadUtils.runOnMain(new CardUpdateTask(s, cards, state, otherCards, entry, position));
                    return;
                }
}
