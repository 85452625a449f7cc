package unnamed;

import android.util.Log;

/**
 * A small int-coded value, with the logging helpers that share its name.
 * <ul>
 * <li>As a value, code is what its holder says it is: a classify outcome (1 default, 2 no
 * app-check token, 3 app check rejected, 4 offline or I/O, 5 server error, 6 other HTTP error,
 * 7 other failure), a rewarded-access answer (2 allowed), a scan phase, a queue state that its
 * session moves on, a running total, or a swatch colour.</li>
 * <li>As a WidgetConfigs window factory, code is the factory's kind and create builds the window
 * module of that window type (kinds 3, 4, 5, 7, 10 and 12 build the other line's modules,
 * ComponentBase2s, from the context, which is the activity and so the window host).</li>
 * <li>As the Holo wheel's easing function (ParallaxView.setEasingFunction), code picks the curve
 * that maps an item's depth (0 back, 1 front) to how much of it shows; -1 (none) shows every item
 * whole.</li>
 * </ul>
 */
public final class Logger2 implements RowFactory, Interpolation {
    public static final String TAG = "Logger2";
    /** The classify outcome before any failure. */
    public static final Logger2 DEFAULT = new Logger2(1);
    /** The scan phase before a scan starts. */
    public static final Logger2 IDLE = new Logger2(0);

    public int code;

    /**
     * A window session's queue (SessionRequest): it starts in state 1, LocalWindowManager moves it
     * on to 3 once the window is added, to 5 while it is removed and to 6 or 7 when removed.
     */
    public Logger2() {
        this.code = 1;
    }

    /** The session's window is added and not being removed (state 3). */
    public boolean isAttached() {
        return this.code == 3;
    }

    public Logger2(int code) {
        this.code = code;
    }

    @Override
    public AnimatedComponent create(int slot, ComponentContext ctx) {
        switch (this.code) {
            case 0:
                return new AppDrawerPanel(slot, ctx);
            case 1:
                return new FolderModule(slot, ctx);
            case 2:
                return new PopupMenuController(slot, ctx);
            case 3:
                return new AppDrawerPopupMenu((WindowHost) ctx, slot);
            case 4:
                return new DialogModuleView((WindowHost) ctx, slot);
            case 5:
                return new ProUpgradePromptController((WindowHost) ctx, slot);
            case 6:
                return new EditModeOverlay(slot, ctx);
            case 7:
                return new ContainerFragment((WindowHost) ctx, slot);
            case 8:
                return new PrivateSpaceBurstController(slot, ctx);
            case 9:
                return new WidgetSourcePanel(slot, ctx);
            case 10:
                return new ProgressSpinnerView((WindowHost) ctx, slot);
            case 11:
                return new BatchActionWindow((WindowHost) ctx, slot);
            case 12:
                return new CropSelectionTool((WindowHost) ctx, slot);
            case 13:
                return new WidgetResizeOverlay(slot, ctx);
            case 14:
                return new WidgetStackEditModule(slot, ctx);
            case 15:
                return new SearchBarWidget(slot, ctx);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "Logger2(" + code + ")";
    }

    // --- logging helpers ---

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    public static void i(Throwable error) {
        Log.i(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /** Logs prefix + subject + suffix, the order the message reads in. */
    public static void logError(Object subject, String suffix, String prefix) {
        Log.e(TAG, prefix + subject + suffix);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** Throws an IllegalStateException with the message when the state does not hold. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** Stops an operation that is not supported, with the message. */
    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** The easing curve of this code at fraction (0..1); NaN for no easing. */
    @Override
    public float getValue(float fraction) {
        float f = Math.max(0.0f, Math.min(1.0f, fraction));
        switch (this.code) {
            case 0:
                return f;
            case 1:
                return f * f * (3.0f - 2.0f * f);
            case 2:
                return f * f;
            case 3:
                return 1.0f - (1.0f - f) * (1.0f - f);
            case 4:
                return f * f * f;
            case 5:
                return (float) Math.sin(f * Math.PI / 2.0d);
            default:
                return Float.NaN;
        }
    }
}
