// Kind 0 of MultiDispatcher, moved out of it: another version's font-list load result (FontListPage, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDispatcherKind0 {
            case 0:
                ((FontAdapter) ((FontListPage) target).adapter).data.items.addAll(list);
                return;
}
