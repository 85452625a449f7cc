package unnamed;

/**
 * Two kinds of plan. An authentication plan (AuthHelper): the prompt kind (0 strong biometrics
 * first, 1 weak biometrics, 2 screen lock only), its texts, the AuthCallback told of the result,
 * its state (1 waiting, 2 started, 3 biometric prompt shown, 4 screen lock shown, 5 finished), the
 * prompt host and the screen lock request code. A window backdrop plan (WindowContainerView): the
 * window and the views it blurs or tints, the colour evaluator, the alpha target, the tint colours
 * and the largest blur radius.
 */
public final class DrawPlan {
    public int kind;
    public String title;
    public String description;
    public String footer;
    public Object listener;
    public int state;
    public Object host;
    public int requestCode;

    public Object window;
    public Object blurView;
    public Object backgroundView;
    public Object evaluator;
    public Object alphaTarget;
    public int blurColor;
    public int backgroundColor;
    public float maxBlurRadius;

    public DrawPlan(int kind, String title, String description, String footer, Object listener) {
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.footer = footer;
        this.listener = listener;
    }

    /**
     * The default tint serves both the blur tint and the plain background until the window's
     * controller gives its own colours.
     */
    public DrawPlan(Object window, Object blurView, Object backgroundView, Object evaluator, Object alphaTarget,
                    int defaultTint) {
        this.window = window;
        this.blurView = blurView;
        this.backgroundView = backgroundView;
        this.evaluator = evaluator;
        this.alphaTarget = alphaTarget;
        this.blurColor = defaultTint;
        this.backgroundColor = defaultTint;
    }
}
