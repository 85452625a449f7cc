// Kind 2 of InsetsAnimationCallback (its onEnd and onPrepare cases and onProgress's default body), moved out of it: the IME-follow steps of SearchBarFragment, another version's search-bar window that nothing in this version builds (left out whole); kind 2 is built only by SearchBarFragment:581 (`grep -rn "new InsetsAnimationCallback(" src --include=*.java --include=*.kt`: BaseBottomSheet:251 kind 0, MinimalSearchView:95 kind 1, SearchBarFragment:581 kind 2), so it stays out of the build (left-out.txt).
package unnamed;

final class InsetsAnimationCallbackKind2 {
            case 2:
                SearchBarFragment searchBarFragment = (SearchBarFragment) this.target;
                // 8 is the IME inset type
                if ((insetsAnimation.getTypeMask() & 8) != 0) {
                    searchBarFragment.searchActive = false;
                    searchBarFragment.syncWithInsets();
                }
                return;
            case 2:
                SearchBarFragment searchBarFragment = (SearchBarFragment) this.target;
                // Marks the search as active as soon as an IME animation is about to start.
                if ((insetsAnimation.getTypeMask() & 8) != 0) {
                    searchBarFragment.searchActive = true;
                }
                return;
                for (WindowInsetsAnimationCompat insetsAnimation2 : (List<WindowInsetsAnimationCompat>) list) {
                    if ((insetsAnimation2.getTypeMask() & 8) != 0) {
                        imeAnimation = insetsAnimation2;
                        break;
                    }
                }
                if (imeAnimation != null) {
                    SearchBarFragment searchBarFragment = (SearchBarFragment) onClickListener;
                    searchBarFragment.searchActive = true;
                    int i4 = windowInsetsState.getInsets(8).bottom;
                    int i5 = windowInsetsState.getInsets(7).bottom;
                    float f6 = searchBarFragment.maxOffsetPx;
                    // Example: maxOffsetPx 200, IME bottom 100, getInsets(7) bottom 48 gives −100
                    // − 48 × 0.5 = −124. An IME bottom of 0 gives −48; at 200 or more, the second
                    // term vanishes.
                    searchBarFragment.moveSearchBar(-i4 - i5 * (1.0f - (i4 != 0 ? Math.min(i4, f6) / f6 : 0.0f)), false);
                }
}
