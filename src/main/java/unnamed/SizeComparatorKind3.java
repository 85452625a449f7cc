// Mode 3 of SizeComparator, moved out of it: another version's index order (reads IndexedItem.index; this version's IndexedItem holds item/start/end); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SizeComparatorKind3 {
            case 3:
                IndexedItem indexedItem = (IndexedItem) first;
                IndexedItem indexedItem2 = (IndexedItem) second;
                return Integer.compare(indexedItem.index, indexedItem2.index);
}
