// PageScroller.getTouchInfo, moved out of it with its import: another version's gesture-system hook (touch.TouchInfo and LayoutUtils.createTouchInfo, which this version lacks; no supertype here declares it); nothing calls getTouchInfo (`grep -rn "getTouchInfo" src` -> this method only), so it stays out of the build (left-out.txt).
package com.lanravik.launcher.dna.style.type.classical.view;

import touch.TouchInfo;

final class PageScrollerTouchInfoCopy {
    @Override
    public TouchInfo getTouchInfo(int actionId, int pointerIndex) {
        return LayoutUtils.createTouchInfo(this, actionId, pointerIndex);
    }
}
