// WallpaperUtils.setCardMaxElevation, moved out of it (its first-commit body): a copy of androidx CardView's CardViewApi21Impl.setMaxElevation + updatePadding over the tree's CardDelegate (itself a copy of material's MaterialCardViewHelper, left out), reading the card's rounded background and shadow padding that the served cardview keeps package-private; nothing calls it (`grep -rn setCardMaxElevation src`), so it stays out of the build (left-out.txt).
package unnamed;

final class WallpaperUtilsCardViewCopy {
    public static void setCardMaxElevation(CardDelegate delegate, float maxElevation) {
        RoundedBackground background = (RoundedBackground) delegate.background;
        CompatCardView cardView = (CompatCardView) delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is updated and redrawn only when elevation or one of the two padding
        // flags changed.
        if (maxElevation != background.padding
                || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundedBackground current = (RoundedBackground) delegate.background;
        float elevation = current.padding;
        float radius = current.radius;
        // Padding is rounded up so the card never clips its shadow, e.g. 4.2 becomes 5. It is read
        // back from the background after the update above, so it reflects the new maxElevation.
        int horizontal = (int) Math.ceil(ShadowPaddingMath.horizontalPadding(elevation, radius,
                cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPaddingMath.verticalPadding(elevation, radius,
                cardView.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }
}
