// Kind 9 of MultiDispatcher, moved out of it: another version's refresh step (reads AppDrawerController2.payload, which this version's AppDrawerController2 lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDispatcherKind9 {
            case 9:
                ((RefreshTarget) ((Pair2) ((AppDrawerController2) target).payload).first).refresh();
                return;
}
