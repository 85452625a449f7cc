// Kind 4 of DispatchConsumer's accept, moved out of it: another version's popup card removal (PopupMenuController.container, which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DispatchConsumerKind4 {
            case 4:
                ObservableValue candidateQueue = (ObservableValue) obj;
                if (candidateQueue != null) {
                    Deletable draggableCard = (Deletable) candidateQueue.get();
                    if (draggableCard != null) {
                        ((PopupMenuController) payload).container.removeView(
                                draggableCard.getView());
                        break;
                    }
                }
                break;
}
