/*
 * Static wrappers that each make one Android platform call on an object the caller supplies:
 * typeface weight, precomputed-text parameters, image decoding, window cutout layout and text line
 * spacing.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class CompatHelper2 {
    public static Typeface withWeight(Typeface original, int weight) {
        // The false argument keeps the derived typeface upright rather than italic.
        return Typeface.create(original, weight, false);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint pt) {
        return new PrecomputedText.Params.Builder(pt);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        // Passing 1 selects ImageDecoder.ALLOCATOR_SOFTWARE, so decoded bitmaps are backed by
        // software memory.
        decoder.setAllocator(1);
    }

    public static void buildParams(PrecomputedText.Params.Builder b) {
        b.build();
    }

    public static void allowCutoutArea(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = 1;
    }

    public static void disableFallbackLineSpacing(TextView view) {
        view.setFallbackLineSpacing(false);
    }
}
