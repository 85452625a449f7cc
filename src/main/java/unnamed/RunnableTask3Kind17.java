// Kind 17 of RunnableTask3, moved out of it: another version's dropdown popup-state sync (reads ValueHolder3.dropdownView/onPopupStateChanged/popupShowing, which this version's ValueHolder3 lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class RunnableTask3Kind17 {
            case 17: {
                ValueHolder3 holder3 = (ValueHolder3) target;
                // onPopupStateChanged runs before popupShowing is updated, so it can still read
                // the previous value there.
                boolean popup = holder3.dropdownView.isPopupShowing();
                holder3.onPopupStateChanged(popup);
                holder3.popupShowing = popup;
                break;
            }

}
