package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Steps EditCustomizePage's size preview between collapsed and expanded: the icon frame and icon
 * sizes, the label's height and top margin, and the label's alpha, each from its start to its end.
 */
public final class PreviewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final EditCustomizePage page;
    public final int frameFrom;
    public final int frameTo;
    public final int iconFrom;
    public final int iconTo;
    public final int labelHeightFrom;
    public final int labelHeightTo;
    public final int marginFrom;
    public final int marginTo;
    public final TextView label;
    public final float alphaFrom;
    public final float alphaTo;

    public PreviewAnimationListener(EditCustomizePage page, int frameFrom, int frameTo, int iconFrom, int iconTo,
            int labelHeightFrom, int labelHeightTo, int marginFrom, int marginTo, TextView label, float alphaFrom,
            float alphaTo) {
        this.page = page;
        this.frameFrom = frameFrom;
        this.frameTo = frameTo;
        this.iconFrom = iconFrom;
        this.iconTo = iconTo;
        this.labelHeightFrom = labelHeightFrom;
        this.labelHeightTo = labelHeightTo;
        this.marginFrom = marginFrom;
        this.marginTo = marginTo;
        this.label = label;
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        EditCustomizePage page = this.page;
        if (page.binding == null) {
            return;
        }
        page.setPreviewSize(EditCustomizePage.lerp(page, frameFrom, frameTo, t),
                EditCustomizePage.lerp(page, iconFrom, iconTo, t));
        page.setSubtitleLayout(EditCustomizePage.lerp(page, labelHeightFrom, labelHeightTo, t),
                EditCustomizePage.lerp(page, marginFrom, marginTo, t));
        label.setAlpha(alphaFrom + (alphaTo - alphaFrom) * t);
    }
}
