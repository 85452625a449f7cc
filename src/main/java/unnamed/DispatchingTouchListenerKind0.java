// Mode 0 of DispatchingTouchListener, moved out of it: a copy of material DropdownMenuEndIconDelegate's touch listener (a quick repeat tap toggles the dropdown) on AccessibleWidget, a name for that package-private delegate of the served material jar, reading its private dropdownPopupActivatedAt/dropdownPopupDirty state (lastTouchTime/pressed) and onTap; nothing builds mode 0 (`grep -rn "new DispatchingTouchListener(" src`: modes 1, 2, 3 only), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchingTouchListenerKind0 {
            case 0:
                AccessibleWidget widget = (AccessibleWidget) target;
                // Action 1 is ACTION_UP. getAction() is unmasked, so only the primary pointer's
                // release matches.
                if (we.getAction() == 1) {
                    // Taps more than 300 ms apart are not treated as a repeated press.
                    long timeDifference = SystemClock.uptimeMillis() - widget.lastTouchTime;
                    // A negative gap counts as a long one. pressed is cleared before onTap() so
                    // that onTap() sees true only on a quick repeat, then it is set again for the
                    // next tap.
                    if (timeDifference < 0L || timeDifference > 300L) {
                        widget.pressed = false;
                    }
                    widget.onTap();
                    widget.pressed = true;
                    widget.lastTouchTime = SystemClock.uptimeMillis();
                }
                return false;
}
