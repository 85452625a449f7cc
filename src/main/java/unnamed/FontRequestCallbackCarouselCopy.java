// FontRequestCallback's fields, constructor, onFontRetrieved and onFontRetrievalFailed, moved out of it: another version's featured-themes carousel typeface request (hands the typeface to FeaturedThemesController, absent, through ResultTask kind 2, already moved out to ResultTaskKinds). `grep -rn "new FontRequestCallback(" src --include=*.java --include=*.kt` -> nothing, so it stays out of the build (left-out.txt); the class keeps its static helpers (directionOf, checkNoOverflow), which LauncherWidgetView and ImageUtils call.
package unnamed;

final class FontRequestCallbackCarouselCopy {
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
