// Kind 4 of ClickHandler3, moved out of it: a copy of material DropdownMenuEndIconDelegate's end-icon click listener on AccessibleWidget, a name for that package-private delegate of the served material jar, calling its private showHideDropdown (handleClick); nothing builds kind 4 (`grep -rn "new ClickHandler3(" src`: kinds 0, 1, 3, 5, 6, 7, 8 only), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler3Kind4 {
            case 4:
                ((AccessibleWidget) obj).handleClick();
                return;
}
