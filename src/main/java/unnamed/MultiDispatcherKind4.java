// Kind 4 of MultiDispatcher, moved out of it: another version's item-open result (DisplayItem, ItemActions, ContextHolder.context: none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDispatcherKind4 {
            case 4:
                ItemActions.open(((FragmentActivityContext) ((ContextHolder) target).context), null, (DisplayItem) o);
                break;
}
