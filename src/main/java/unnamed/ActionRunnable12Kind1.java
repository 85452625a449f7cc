// Kind 1 of ActionRunnable12, moved out of it: another version's drop step (DropHandler.droppedItems and DropHandler.handleDrop(BaseActivity, Stack, AlignGridContainer, DropContext), which this version's DropHandler lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionRunnable12Kind1 {
            case 1: {
                DropHandler dropHandler = (DropHandler) fifth;
                Stack stack = (Stack) first;
                // Items are recorded as dropped before the drop is handled.
                dropHandler.droppedItems.addAll(stack);
                dropHandler.handleDrop((BaseActivity) second, stack, (AlignGridContainer) third, (DropContext) fourth);
                return;
            }
}
