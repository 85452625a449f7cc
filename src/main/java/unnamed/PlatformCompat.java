package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Static helpers for platform APIs.
 */
public abstract class PlatformCompat {

    /**
     * The JobInfo, cutout, fallback line spacing and PrecomputedText calls in this class need API
     * 28 or later. Callers must check the SDK level first.
     */
    public static void setRequiredNetwork(
            JobInfo.Builder builder,
            NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * Lets the window extend into the cutout area on all edges.
     */
    public static void setCutoutAlways(WindowManager.LayoutParams lp) {
        // The ALWAYS cutout mode exists only from API 30, which is later than the other methods
        // here need.
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Disables fallback line spacing on the view.
     */
    public static void disableFallbackLineSpacing(TextView textView) {
        textView.setFallbackLineSpacing(false);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    /**
     * Invoke build on builder
     */
    public static void buildParams(PrecomputedText.Params.Builder paramsBuilder) {
        paramsBuilder.build();
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    /**
     * Does the same as setRequiredNetwork above.
     */
    public static void setRequiredNetworkCompat(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    /**
     * Lets the window extend into the cutout area on the short edges.
     */
    public static void setCutoutShortEdges(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
