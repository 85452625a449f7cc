/*
 * Collects text-layout options in public fields and turns them into a StaticLayout in build. The
 * constructor sets the defaults: the whole text, normal alignment, unlimited lines, no extra
 * spacing and padding included. Callers adjust fields before calling build. build replaces a null
 * text, clamps the width and end index, and passes options to StaticLayout.Builder only when they
 * differ from their defaults or apply. It writes text, end and alignment back into the fields, so
 * those changes carry into later builds.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder {
    public final TextPaint paint;
    public CharSequence text;
    public final int width;

    public Layout.Alignment alignment;
    public boolean includePad;
    public int maxLines;
    public int end;
    public int hyphenationFrequency;
    public float lineSpacingMultiplier;
    public float lineSpacingAdd;
    public boolean rtl;
    public CallbackAdapter2 textInputHolder;
    public TextUtils.TruncateAt ellipsize;

    /**
     * @param text the text to render
     * @param paint the paint for the text
     * @param width the width for the text
     */
    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;

        // end is the exclusive end index given to StaticLayout. It starts at the full length and
        // is later clamped to the possibly shorter ellipsized text.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
        this.includePad = true;
        this.ellipsize = null;
    }

    /**
     * Builds a new {@link StaticLayout} from the options set so far.
     *
     * @return the created static layout
     */
    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width becomes 0 before it reaches the layout builder.
        int textWidth = Math.max(0, this.width);

        CharSequence text = this.text;
        int maxLines = this.maxLines;
        final TextPaint paint = this.paint;

        // A single line is shortened up front to fit textWidth, using the configured ellipsize
        // mode.
        if (maxLines == 1) {
            text = TextUtils.ellipsize(text, paint, textWidth, this.ellipsize);
        }

        // Ellipsizing can shorten the text, so end is clamped to its new length. For example, end
        // 40 on text ellipsized to 12 characters becomes 12.
        this.end = Math.min(text.length(), this.end);
        // A single right-to-left line uses ALIGN_OPPOSITE. The change is stored in the field, so
        // later builds keep it.
        if (this.rtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        final StaticLayout.Builder builder =
                StaticLayout.Builder.obtain(text, 0, this.end, paint, textWidth)
                        .setAlignment(this.alignment)
                        .setIncludePad(this.includePad)
                        .setTextDirection(
                                this.rtl
                                        ? TextDirectionHeuristics.RTL
                                        : TextDirectionHeuristics.LTR);
        if (this.ellipsize != null) {
            builder.setEllipsize(this.ellipsize);
        }

        builder.setMaxLines(this.maxLines);
        float lineAdd = this.lineSpacingAdd;
        float spacingMult = this.lineSpacingMultiplier;
        // Line spacing is passed only when it differs from the constructor defaults of add 0 and
        // multiplier 1.
        if (lineAdd != 0.0f || spacingMult != 1.0f) {
            builder.setLineSpacing(lineAdd, spacingMult);
        }

        // Hyphenation only affects wrapped text, so single-line layouts skip it.
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }

        CallbackAdapter2 textInputHolder = this.textInputHolder;

        // When set, the break strategy is copied from the TextInputLayout's edit text, so this
        // layout breaks lines the same way as that field.
        if (textInputHolder != null) {
            TextInputLayout taLayout = (TextInputLayout) textInputHolder.target;
            builder.setBreakStrategy(taLayout.getEditText().getBreakStrategy());
        }

        return builder.build();
    }
}
