// ViewFinder2.updateCardElevation, moved out of it: a copy of androidx CardView's CardViewApi21Impl.setMaxElevation + updatePadding, which calls RoundRectDrawableWithShadow.calculateHorizontalPadding / calculateVerticalPadding (ShadowPadding here), package-private in the served cardview; nothing calls it (the served CardView does this itself), so it stays out of the build (left-out.txt).
package unnamed;

final class ViewFinder2CardViewCopy {
    public static void updateCardElevation(MultiDelegate cardViewDelegate, float elevation) {
        RoundRectBackground background = (RoundRectBackground) cardViewDelegate.secondary;
        androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) cardViewDelegate.primary;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is rebuilt and invalidated only when elevation or one of the two padding
        // flags changed.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the card gets no shadow insets at all.
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.setInsets(0, 0, 0, 0);
            return;
        }
        // The delegate is read again so padding and radius reflect the values set above.
        RoundRectBackground current = (RoundRectBackground) cardViewDelegate.secondary;
        float padding = current.padding;
        float radius = current.radius;
        // Rounded up so the inset never cuts into the shadow; a computed 3.2 becomes 4.
        int horizontal = (int) Math.ceil(ShadowPadding.calculateHorizontal(padding, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPadding.calculateVertical(padding, radius, cardView.getPreventCornerOverlap()));
        cardViewDelegate.setInsets(horizontal, vertical, horizontal, vertical);
    }
}
