// Kind 12 of RunnableTask3, moved out of it: another version's highlight refresh (HighlightItem, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class RunnableTask3Kind12 {
            case 12: {
                HighlightItem item = (HighlightItem) target;
                HighlightItem.refresh(item);
                break;
            }

}
