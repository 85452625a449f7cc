// Kind 2 of BorderDrawView (its onWindowFocusChanged case), moved out of it: the window-focus step of SearchBarFragment, another version's search-bar window that nothing in this version builds (left out whole); kind 2 is built only by SearchBarFragment:302 (`grep -rn "new BorderDrawView(" src --include=*.java --include=*.kt`: ResizableFrameView:59 kind 0, CropSelectionTool:42 kind 1, SearchBarFragment:302), so it stays out of the build (left-out.txt).
package unnamed;

final class BorderDrawViewKind2 {

            case 2: {
                super.onWindowFocusChanged(hasWindowFocus);
                SearchBarFragment fragment = (SearchBarFragment) target;
                // Cleared on every focus change. Gaining focus posts a ListenerAdapter onto the
                // root view, if there is one; losing focus cancels any pending hide.
                fragment.searchActive = false;
                if (hasWindowFocus) {
                    View view = fragment.rootView;
                    if (view != null) {
                        WeakHashMap cache = AnimationCompat.viewMap;
                        ViewCompat.dispatchAttach(view);
                        view.post(new ListenerAdapter(10, fragment));
                    }
                } else {
                    fragment.cancelPendingHide();
                }
            } break;
}
