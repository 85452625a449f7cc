// MultiDelegate.setInsets, moved out of it: a copy of androidx CardView's delegate setShadowPadding (card view's content/shadow padding Rects and its super.setPadding; this version's InsetsHandler is a listener interface with none of them); its only caller is the CardView copy already moved out (ViewFinder2CardViewCopy), nothing else calls it, so it stays out of the build (left-out.txt).
final class MultiDelegateInsetsCopy {
    /**
     * Raw insets are kept apart from base padding so repeated calls do not accumulate: top inset
     * 24 plus padding 8 gives 32, every time.
     */
    public void setInsets(int left, int top, int right, int bottom) {
        InsetsHandler layout = (InsetsHandler) primary;
        layout.insets.set(left, top, right, bottom);
        Rect rect = layout.padding;
        InsetsHandler.applyPadding(layout,
                left + rect.left,
                top + rect.top,
                right + rect.right,
                bottom + rect.bottom);
    }

}
