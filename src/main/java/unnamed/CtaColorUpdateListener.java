package unnamed;

import android.animation.ValueAnimator;

/**
 * Blends FeaturedThemesPanel's setup button from the colour it had to the selected theme's colour
 * as the transition runs; the text takes the contrasting colour of each step.
 */
public final class CtaColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FeaturedThemesPanel panel;
    public final int from;
    public final int to;

    public CtaColorUpdateListener(FeaturedThemesPanel panel, int from, int to) {
        this.panel = panel;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (panel.detached || panel.binding == null) {
            return;
        }
        int color = ColorTools.blend(from, animation.getAnimatedFraction(), to);
        panel.setButtonColors(color, FeaturedThemesPanel.contrastColor(color));
    }
}
