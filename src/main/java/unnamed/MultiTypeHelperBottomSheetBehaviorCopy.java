// MultiTypeHelper.onApplyInsets, moved out of it: a copy of material BottomSheetBehavior's window-insets listener (set up in its setWindowInsetsListener) that writes members the served material jar keeps private (insetTop, insetBottom, gestureInsetBottom, padding*/margin*SystemWindowInsets, updatePeekHeight); nothing builds a MultiTypeHelper holding a FlaggedValue behaviour and a RelativePadding, so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

final class MultiTypeHelperBottomSheetBehaviorCopy {

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets) {
        FlaggedValue behaviorHolder = (FlaggedValue) this.primary;
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.secondary;
        // Padding is rebuilt from the padding saved before any insets, so repeated dispatches
        // replace rather than add up. A start padding of 16 plus a left inset of 24 stays 40 on
        // every dispatch.
        int initialLeftPadding = initialPadding.start;
        int initialRightPadding = initialPadding.end;
        int paddingBottom = initialPadding.bottom;
        Insets systemBarInsets = windowInsets.getInsets(7);
        Insets gestureInsets = windowInsets.getInsets(32);
        BottomSheetBehavior<?> bottomSheetBehaviour = (BottomSheetBehavior<?>) behaviorHolder.value;
        bottomSheetBehaviour.insetTop = systemBarInsets.top;
        boolean isLayoutRtl = view.getLayoutDirection() == 1;
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (bottomSheetBehaviour.paddingBottomSystemWindowInsets) {
            // The assignment also stores the bottom inset on the behaviour. When this option is
            // off, the view's current bottom padding is kept.
            bottomPadding = (bottomSheetBehaviour.insetBottom = windowInsets.getSystemWindowInsetBottom()) + paddingBottom;
        }
        if (bottomSheetBehaviour.paddingLeftSystemWindowInsets) {
            // In RTL the saved end padding sits on the left, so start and end swap before the bar
            // insets are added.
            leftPadding = (isLayoutRtl ? initialRightPadding : initialLeftPadding) + systemBarInsets.left;
        }
        if (bottomSheetBehaviour.paddingRightSystemWindowInsets) {
            rightPadding = (isLayoutRtl ? initialLeftPadding : initialRightPadding) + systemBarInsets.right;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginLayoutParamsChanged = false;
        // Margins are written only when they differ, and setLayoutParams runs only if one changed,
        // so a dispatch with unchanged insets triggers no relayout.
        if (bottomSheetBehaviour.marginLeftSystemWindowInsets && mlp.leftMargin != systemBarInsets.left) {
            mlp.leftMargin = systemBarInsets.left;
            marginLayoutParamsChanged = true;
        }
        if (bottomSheetBehaviour.marginRightSystemWindowInsets && mlp.rightMargin != systemBarInsets.right) {
            mlp.rightMargin = systemBarInsets.right;
            marginLayoutParamsChanged = true;
        }
        if (bottomSheetBehaviour.marginTopSystemWindowInsets && mlp.topMargin != systemBarInsets.top) {
            mlp.topMargin = systemBarInsets.top;
            marginLayoutParamsChanged = true;
        }
        if (marginLayoutParamsChanged) {
            view.setLayoutParams(mlp);
        }
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (behaviorHolder.flag) {
            bottomSheetBehaviour.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when bottom padding or the gesture inset may have
        // changed.
        if (bottomSheetBehaviour.paddingBottomSystemWindowInsets || behaviorHolder.flag) {
            bottomSheetBehaviour.updatePeekHeight(false);
        }
        return windowInsets;
    }
}
