/*
 * Routes window-insets animation callbacks to one of several views, chosen by kind and held in a
 * single Object target that each branch casts. The constructors fix the pair: a bottom sheet
 * always gets kind 0, while a listener or a panel takes the kind it is given. onPrepare and onEnd
 * act only for kind 2, setting and clearing searchActive around an IME animation. onProgress
 * repositions the target on every frame for kinds 0, 1 and 18, and for every other kind.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsAnimationCallbackBase {
    public final int kind;
    public final Object target;

    /**
     * The target is cast by kind later: kind 1 needs a MinimalSearchView, kind 18 a
     * QuickPanelView, and 2 or any unlisted kind a SearchBarFragment.
     */
    public InsetsAnimationCallback(View.OnClickListener onClickListener, int i) {
        super(0);
        this.kind = i;
        this.target = onClickListener;
    }

    /**
     * Fixed at kind 0, so onProgress feeds keyboard insets into this sheet; the base receives 1
     * here instead of 0.
     */
    public InsetsAnimationCallback(BaseBottomSheet baseBottomSheet) {
        super(1);
        this.kind = 0;
        this.target = baseBottomSheet;
    }

    /** Kind 18: the action center's list keeps clear of the keyboard as it animates. */
    public InsetsAnimationCallback(int kind, QuickPanelView panel) {
        super(0);
        this.kind = kind;
        this.target = panel;
    }

    @Override // unnamed.InsetsAnimationCallbackBase
    public void onEnd(WindowInsetsAnimationCompat insetsAnimation) {
        // Only kind 2 reacts: after an animation that includes the IME, searchActive is cleared
        // first and syncWithInsets runs after it.
        switch (this.kind) {
            case 2:
                SearchBarFragment searchBarFragment = (SearchBarFragment) this.target;
                // 8 is the IME inset type
                if ((insetsAnimation.getTypeMask() & 8) != 0) {
                    searchBarFragment.searchActive = false;
                    searchBarFragment.syncWithInsets();
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.InsetsAnimationCallbackBase
    public void onPrepare(WindowInsetsAnimationCompat insetsAnimation) {
        // Pairs with onEnd: searchActive goes true when an IME animation starts and false when it
        // finishes.
        switch (this.kind) {
            case 2:
                SearchBarFragment searchBarFragment = (SearchBarFragment) this.target;
                if ((insetsAnimation.getTypeMask() & 8) != 0) {
                    searchBarFragment.searchActive = true;
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.InsetsAnimationCallbackBase
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsState, List list) {
        int i = this.kind;
        WindowInsetsAnimationCompat imeAnimation = null;
        Object onClickListener = this.target;
        switch (i) {
            case 0:
                BaseBottomSheet baseBottomSheet = (BaseBottomSheet) onClickListener;
                // keyboardOffset takes the bottom of the mask-7 insets and keyboardHeight the IME
                // bottom; refreshPosition(true) then moves the sheet on every frame.
                baseBottomSheet.keyboardOffset = windowInsetsState.getInsets(7).bottom;
                baseBottomSheet.keyboardHeight = windowInsetsState.getInsets(8).bottom;
                baseBottomSheet.refreshPosition(true);
                return windowInsetsState;
            case 1:
                MinimalSearchView minimalSearchView = (MinimalSearchView) onClickListener;
                // Acts only if one of the running animations includes the IME; otherwise the
                // insets pass through untouched.
                for (WindowInsetsAnimationCompat insetsAnimation : (List<WindowInsetsAnimationCompat>) list) {
                    if ((insetsAnimation.getTypeMask() & 8) != 0) {
                        imeAnimation = insetsAnimation;
                        break;
                    }
                }
                if (imeAnimation != null) {
                    float f = minimalSearchView.minWidth;
                    int i2 = windowInsetsState.getInsets(8).bottom;
                    int i3 = windowInsetsState.getInsets(7).bottom;
                    // f3 falls from 1 to 0 as the IME grows to minWidth; with minWidth 200 and an
                    // IME bottom of 100, f3 is 0.5, and an IME bottom of 0 gives 1 without
                    // dividing.
                    float f3 = 1.0f - (i2 == 0 ? 0.0f : Math.min(i2, f) / f);
                    float f4 = -i2;
                    // Continuing the example with a mask-7 bottom of 48 and inset 0: 0.5 * 48 -
                    // 100 = -76, so the view lifts by the IME height plus a growing share of the
                    // bar inset.
                    float f5 = (1.0f - f3) * (i3 - minimalSearchView.inset) + f4;
                    minimalSearchView.setTranslationY(f5);
                    SearchListener2 searchListener2 = minimalSearchView.translationListener;
                    if (searchListener2 != null) {
                        // The listener is cast to FilterableListPresenter; its list follows the
                        // same offset, except when expanded, where it stays at 0.
                        FilterableListPresenter filterableListPresenter = (FilterableListPresenter) searchListener2;
                        filterableListPresenter.translationOffset = f5;
                        View view = filterableListPresenter.recyclerView;
                        if (view != null) {
                            view.setTranslationY(filterableListPresenter.isExpanded ? 0.0f : f5);
                        }
                    }
                    float translationY = minimalSearchView.getTranslationY();
                    // lastAlpha holds the previous frame's translation: a rise while not attached
                    // clears input focus and sets attached, and a fall while attached resets it.
                    if (!minimalSearchView.attached && minimalSearchView.lastAlpha < translationY) {
                        minimalSearchView.searchInput.clearFocus();
                        minimalSearchView.attached = true;
                    } else if (minimalSearchView.lastAlpha > translationY && minimalSearchView.attached) {
                        minimalSearchView.attached = false;
                    }
                    minimalSearchView.lastAlpha = translationY;
                }
                return windowInsetsState;
            case 18:
                // Each frame the list's bottom padding follows the larger of the keyboard and the bars.
                ((QuickPanelView) onClickListener).setBottomInset(Math.max(windowInsetsState.getInsets(WindowInsetsCompat.Type.ime()).bottom, windowInsetsState.getInsets(WindowInsetsCompat.Type.systemBars()).bottom));
                return windowInsetsState;
            default:
                // Covers kind 2 and every unlisted kind: while an IME animation runs, searchActive
                // is held true and the bar is moved.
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
                    // Offset is -ime - bars * (1 - min(ime, max) / max); with max 300, ime 150 and
                    // bars 60 it is -150 - 30 = -180, and with ime 0 it is just -60.
                    searchBarFragment.moveSearchBar(-i4 - i5 * (1.0f - (i4 != 0 ? Math.min(i4, f6) / f6 : 0.0f)), false);
                }
                return windowInsetsState;
        }
    }
}
