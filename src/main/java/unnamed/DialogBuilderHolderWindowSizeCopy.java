// DialogBuilderHolder.computeInsetWidth/getScaledWidth/getScaledHeight, moved out of it: another version's window-size role (reads ClassicSettings.horizontalOffset/widthRatio/heightRatio, settings this version does not have); no interface declares them and nothing outside them calls them (`grep -rn "computeInsetWidth\|getScaledWidth()\|getScaledHeight()" src`: only CharBuffer's own pair), so they stay out of the build (left-out.txt).
final class DialogBuilderHolderWindowSizeCopy {

    /**
     * Returns a value in [0, scaled width]. Example: width 1080 and widthRatio 0.8 give 864. An
     * offset of 0.1 gives 108; an offset of 0.9 gives 972, which is clamped to 864.
     */
    public int computeInsetWidth() {
        ClassicSettings settings = (ClassicSettings) ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float offsetRatio = (Float) settings.horizontalOffset.getValue();
        int scaledWidth = getScaledWidth();

        ComponentContext component = (ComponentContext) target;
        int widthPixels = ((BaseActivity) component).displayMetrics.widthPixels;

        // Keeps the result non-negative when widthRatio is negative.
        int maxInset = Math.max(0, scaledWidth);
        // a negative ratio centers the content
        if (offsetRatio < 0) {
            return maxInset / 2;
        } else {
            int inset = Math.round(offsetRatio * widthPixels);
            int clamped = Math.min(maxInset, inset);
            return Math.max(0, clamped);
        }
    }

    public int getScaledWidth() {
        ClassicSettings settings = (ClassicSettings) ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float ratio = (Float) settings.widthRatio.getValue();
        ComponentContext component = (ComponentContext) target;
        int widthPixels = ((BaseActivity) component).displayMetrics.widthPixels;
        return (int) (ratio * widthPixels);
    }

    public int getScaledHeight() {
        ClassicSettings settings = (ClassicSettings) ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float ratio = (Float) settings.heightRatio.getValue();
        ComponentContext component = (ComponentContext) target;
        int heightPixels = ((BaseActivity) component).displayMetrics.heightPixels;
        return (int) (ratio * heightPixels);
    }
}
