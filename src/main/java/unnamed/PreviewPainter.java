/*
 * Draws a preview picture onto a canvas of the given size, choosing it by kind. Kind 0 paints a
 * terminal-style welcome line and prompt with the shell view's paint and typeface. Kind 1 draws a
 * widget preview from the stored accent and theme, and any other kind draws the palette colours.
 * Apart from kind, it holds only the view whose context, paints and typeface it reads, and kind 0
 * changes that view's textPaint settings.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

// Renders different preview images depending on the kind parameter.
public final class PreviewPainter implements ShellRenderer {
    public final int kind;
    public final SearchShellView view;

    public PreviewPainter(SearchShellView shellView, int kind) {
        this.kind = kind;
        this.view = shellView;
    }

    @Override
    public final void draw(Canvas canvas, float xf, float yf) {
        switch (kind) {
            case 0: {
                int width = (int) xf;
                int height = (int) yf;
                // Background and text colours follow the dark-mode check; the prompt line uses the
                // accent colour.
                boolean isDark = ThemeColors.isDarkMode(view.getContext());
                int accentColor = ColorUtils3.getAccentColor(view.getContext());
                int bgColor = isDark ? 0xFF0B0B0C : 0xFFFAFAF7;
                int textColor = isDark ? 0xFFE6E6E6 : 0xFF1A1A1A;
                Paint p = view.textPaint;
                Typeface typeface = view.resolveTypeface();
                canvas.drawColor(bgColor);
                p.setTypeface(typeface);
                // Text size is the smaller of 13/360 of the width and 18% of the height: 360 by
                // 100 gives min(13, 18) = 13.
                p.setTextSize(Math.min((width * 13) / 360f, height * 0.18f));
                float baseline1 = (height * 0.04f) - p.ascent();
                float baseline2 = baseline1 + p.getFontSpacing();
                p.setColor(textColor);
                float x = width * 0.04f;
                canvas.drawText("Welcome to DNA Launcher " + "3.0.11" + " (Android " + "17" + " " + "Pixel-8" + ")", x, baseline1, p);
                p.setColor(accentColor);
                String prompt = "dna@pixel-8:~$" + " \u258f";
                canvas.drawText(prompt, x, baseline2, p);
                break;
            }
            case 1: {
                int width = (int) xf;
                int height = (int) yf;
                MetroSettings settings = ((ServiceRegistry2) AppContainer.instance).get(MetroSettings.class);
                // Without registered MetroSettings, a fixed colour with the "dark" theme is used
                // instead of the stored accent and theme.
                ValueParser item = (settings == null)
                        ? ValueParser.fromText(0xFF1BA1E2, "dark")
                        : ValueParser.fromContext(view.getContext(), (Integer) settings.accent.getValue(), (String) settings.theme.getValue());
                WidgetView.drawPreview(canvas, width, height, item, view.fillPaint, "solid", 8 * 8 + 2);
                break;
            }
            default: {
                int width = (int) xf;
                int height = (int) yf;
                // Any other kind draws the palette colours read from the view's context.
                PaletteView.drawPalette(canvas, width, height, PaletteView.getColors(view.getContext()));
                break;
            }
        }
    }
}
