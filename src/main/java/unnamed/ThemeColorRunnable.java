package unnamed;

/**
 * Main-thread follow-up of a theme color change. Kind 0: the home container, whose cached theme
 * state applyThemeColor has just cleared, redraws with the new color (color is the value applied).
 */
public final class ThemeColorRunnable implements Runnable {
    public final Object target;
    public final int color;
    public final int kind;

    public ThemeColorRunnable(Object target, int color, int kind) {
        this.target = target;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((HomeContainerView) this.target).refreshTheme();
                return;
            default:
                return;
        }
    }
}
