package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends FutureUtil {
    public final FeaturedThemesController target;
    public final int style;
    public final int weight;

    public FontRequestCallback(FeaturedThemesController target, int weight, int style) {
        this.target = target;
        this.weight = weight;
        this.style = style;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        ThreadUtils.runOnMain(new ResultTask(this.target, this.weight, this.style,
                (typeface == null) ? Typeface.DEFAULT : typeface, 2));
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        Typeface defaultFromStyle = Typeface.DEFAULT;
        ThreadUtils.runOnMain(new ResultTask(this.target, this.weight, this.style,
                defaultFromStyle, 2));
    }
}
