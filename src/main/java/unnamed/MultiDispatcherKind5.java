// Kind 5 of MultiDispatcher, moved out of it: another version's item-key result (DisplayItem, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDispatcherKind5 {
            case 5:
                ((Consumer) target).accept(((LauncherAppItem) ((DisplayItem) o)).getKey());
                break;
}
