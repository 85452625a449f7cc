// Kind 10 of TaggedAnimatorListener, moved out of it: a copy of material DropdownMenuEndIconDelegate's fade-out end listener (refresh the icon state, then start the fade-in animator) on AccessibleWidget, a name for that delegate, a package-private class of the served material jar; nothing builds kind 10 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedAnimatorListenerKind10 {
            case 10:
                AccessibleWidget accessibleWidget = (AccessibleWidget) obj;
                accessibleWidget.prepare();
                accessibleWidget.animator.start();
                return;
}
