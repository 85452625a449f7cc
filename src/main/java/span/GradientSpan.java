package span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

/**
 * Colours the spanned text with a left-to-right gradient from startColor to endColor across the
 * text view's width, and gives it a soft glow of the start colour (shadowRadius px). The glow's
 * alpha runs from startAlpha to endAlpha tenths of the colour's; one shadow takes their mean.
 */
public class GradientSpan extends CharacterStyle implements UpdateAppearance {
    public final int startColor;
    public final int endColor;
    public final int startAlpha;
    public final int endAlpha;
    public final int shadowRadius;
    public final TextView textView;

    public GradientSpan(int startColor, int endColor, int startAlpha, int endAlpha, int shadowRadius, TextView textView) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.shadowRadius = shadowRadius;
        this.textView = textView;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float width = Math.max(1, textView.getWidth());
        tp.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        int glowAlpha = Math.min(255, (startColor >>> 24) * (startAlpha + endAlpha) / 20);
        tp.setShadowLayer(shadowRadius, 0, 0, (glowAlpha << 24) | (startColor & 0xFFFFFF));
    }
}
