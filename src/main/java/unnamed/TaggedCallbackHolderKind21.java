// Kind 21 of TaggedCallbackHolder (its onApplyWindowInsets, the androidx OnApplyWindowInsetsListener role), moved out of it: the IME insets step of SearchBarFragment, another version's search-bar window that nothing in this version builds (left out whole); kind 21 is built only by SearchBarFragment:579 (`grep -rn "setOnApplyWindowInsetsListener" src`: no other TaggedCallbackHolder), so it stays out of the build (left-out.txt). TaggedCallbackHolder loses androidx.core.view.OnApplyWindowInsetsListener from its implements list; its class line was: public final class TaggedCallbackHolder implements MaterialTierListener, ResultsCallback, Callback2, ResultCallback3, androidx.core.view.OnApplyWindowInsetsListener, TextCallback2, MenuBuilder.Callback, AuthCallback, PageStepCallback, PressListener, SimpleEventListener, WrapKey, InstallResultListener, QueryHolder, SqlQuerySource {
package unnamed;

final class TaggedCallbackHolderKind21 {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        boolean imeVisible = insets.isVisible(8);
        if (!((SearchBarFragment) this.target).searchActive) {
            float f = 0.0f;
            int imeHeight = insets.getInsets(8).bottom;
            int calculateNavbarHeight = insets.getInsets(7).bottom;
            SearchBarFragment callback = (SearchBarFragment) this.target;
            if (imeHeight != 0) {
                f = Math.min(imeHeight, callback.maxOffsetPx) / callback.maxOffsetPx;
            }
            callback.moveSearchBar(-imeHeight - calculateNavbarHeight * (1.0f - f), true);
        }
        if (imeVisible) {
            ((SearchBarFragment) this.target).keyboardVisible = true;
        } else if (((SearchBarFragment) this.target).keyboardVisible) {
            ((SearchBarFragment) this.target).hideSearch();
        }
        return insets;
    }
}
