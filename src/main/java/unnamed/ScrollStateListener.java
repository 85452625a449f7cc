/*
 * Listener bound to a ClassicHomeView. It styles newly created icon and badge items with the
 * home's icon config and reacts to scroll state changes. On a change it first drops small moves
 * that start from rest. For states 1 and 2 entered from state 0, it sets the page view's
 * over-scroll mode from the matching gesture setting and dispatches a page swipe. Unless the move
 * was dropped, it stores the new state in the host's touchState.
 */
package unnamed;

public final class ScrollStateListener implements ItemCreationListener, ScrollStateCallback {

    public final ClassicHomeView scrollHost;

    /** Each icon view the home's item factory creates gets the home's icon config. */
    @Override
    public void onItemCreated(Deletable card) {
        // Any other card type is left untouched.
        if (card instanceof IconLabelView) {
            IconLabelView iconLabel = (IconLabelView) card;
            iconLabel.bindStyle(this.scrollHost.iconConfig, null);
        } else if (card instanceof BadgeView) {
            ((BadgeView) card).applyConfig(this.scrollHost.iconConfig, null);
        }

    }

    public void onScrollStateChanged(int state, int delta) {
        ClassicHomeView host = this.scrollHost;
        // Both gesture settings are read from the AppContainer registry on every call, before the
        // slop check.
        GestureActionSettings settings = ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class);
        int dragValue = ((Integer) settings.swipeRightAction.getValue()).intValue();
        int settleValue = ((Integer) settings.swipeLeftAction.getValue()).intValue();
        boolean inRange = false;
        // Only a move starting from rest is filtered. With touchSlop 10, a delta of 6 or -9
        // returns early and leaves touchState at 0, while 10 passes. State 0 is never filtered.
        if (state != 0 && host.touchState == 0) {
            int slop = host.touchSlop;
            if (Math.abs(delta) < slop) {
                return;
            }
        }

        // Over-scroll mode 1 applies only when the setting lies within [1000, 10000].
        switch(state) {
            case 0:
            default:
                break;
            case 1:
                // State 1 uses the swipe-right setting: 5000 gives mode 1, while 0 or 20000 gives
                // mode 2. If touchState was already non-zero, nothing happens here.
                if (host.touchState == 0) {
                    if (1000 <= dragValue && dragValue <= 10000) {
                        inRange = true;
                    }

                    host.pageView.setScrollOverMode(inRange ? 1 : 2);
                    host.dispatchPageSwipe(state, null);
                }
                break;
            case 2:
                // State 2 follows the same rule with the swipe-left setting.
                if (host.touchState == 0) {
                    if (1000 <= settleValue && settleValue <= 10000) {
                        inRange = true;
                    }

                    host.pageView.setScrollOverMode(inRange ? 1 : 2);
                    host.dispatchPageSwipe(state, null);
                }
        }

        // Stored last, so every check above sees the previous state.
        host.touchState = state;
    }

    public ScrollStateListener(ClassicHomeView host) {
        this.scrollHost = host;
    }
}
