/*
 * Value object holding the settings used to lay out text: a paint, a text direction, a break
 * strategy and a hyphenation frequency. It is built from separate settings or from an existing
 * PrecomputedText.Params. Two instances are compared by the paint's individual text attributes
 * rather than by paint identity, so distinct TextPaint objects with matching settings compare
 * equal. hashCode draws on a subset of the attributes that equals checks, so equal objects always
 * hash alike.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * Creates params from the given paint and layout settings.
     *
     * @param paint the paint to be used for drawing
     * @param textDirection the text direction
     * @param breakStrategy the break strategy
     * @param hyphenationFrequency the hyphenation frequency
     */
    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection,
                            int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDirection)
                    .build();
        }
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Create text layout params from precomputed text params.
     *
     * @param params a precomputed text params
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        // Takes the paint, direction, break strategy and hyphenation frequency from the given
        // params, leaving them as the params report them.
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof TextLayoutParams)) return false;
        TextLayoutParams other = (TextLayoutParams) o;
        // Cheap integer fields are checked first, and the paint's attributes are compared one by
        // one, floats with ==; e.g. two paints at text size 14f with identical other settings
        // match even if they are different objects.
        return breakStrategy == other.breakStrategy
                && hyphenationFrequency == other.hyphenationFrequency
                && paint.getTextSize() == other.paint.getTextSize()
                && paint.getTextScaleX() == other.paint.getTextScaleX()
                && paint.getTextSkewX() == other.paint.getTextSkewX()
                && paint.getLetterSpacing() == other.paint.getLetterSpacing()
                && paint.isElegantTextHeight() == other.paint.isElegantTextHeight()
                && TextUtils.equals(
                        paint.getFontFeatureSettings(),
                        other.paint.getFontFeatureSettings())
                && paint.getFlags() == other.paint.getFlags()
                && paint.getTextLocales().equals(other.paint.getTextLocales())
                && (paint.getTypeface() == null
                        ? other.paint.getTypeface() == null
                        : paint.getTypeface().equals(other.paint.getTypeface()))
                && textDirection == other.textDirection;
    }

    @Override
    public int hashCode() {
        // Font feature settings are left out of the hash; that keeps hashing consistent with
        // equals, at the cost of more collisions between params that differ only there.
        return Objects.hash(
                Float.valueOf(paint.getTextSize()),
                Float.valueOf(paint.getTextScaleX()),
                Float.valueOf(paint.getTextSkewX()),
                Float.valueOf(paint.getLetterSpacing()),
                Integer.valueOf(paint.getFlags()),
                paint.getTextLocales(),
                paint.getTypeface(),
                Boolean.valueOf(paint.isElegantTextHeight()),
                textDirection,
                Integer.valueOf(breakStrategy),
                Integer.valueOf(hyphenationFrequency));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("textSize=" + paint.getTextSize());
        builder.append(", textScaleX=" + paint.getTextScaleX());
        builder.append(", textSkewX=" + paint.getTextSkewX());
        builder.append(", letterSpacing=" + paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        builder.append(", textLocale=" + paint.getTextLocales());
        builder.append(", typeface=" + paint.getTypeface());
        // Font variation settings are only read on API 26 and above, where the paint exposes them;
        // older devices omit the entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
