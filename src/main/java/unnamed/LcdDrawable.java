/*
 * Draws a KeyPreviewView into whatever canvas draw receives. The view is created on the first draw
 * with the current skin, nav style and resolution. Measure and layout run again only when the
 * rounded size differs from the last one.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

/** Draws a lazily created {@link KeyPreviewView} onto a canvas, re-measuring it when the size changes. */
public final class LcdDrawable implements ShellRenderer {
    public final SearchShellView host;
    public KeyPreviewView lcdView;
    public DefaultThemes skin = DefaultThemes.DEFAULT_SKIN;
    public NavStyle navStyle = NavStyle.DEFAULT_STYLE;
    public ImageQuality lcdResolution = ImageQuality.DEFAULT;
    public int lastWidth;
    public int lastHeight;

    public LcdDrawable(SearchShellView host) {
        this.host = host;
    }

    @Override
    public void draw(Canvas canvas, float w, float h) {
        // Rounds and clamps each side to at least 1, so a size of 0.4 by 200.6 becomes 1 by 201.
        int width = Math.max(1, Math.round(w));
        int height = Math.max(1, Math.round(h));
        // skin, navStyle and lcdResolution are read only here, so changing them after the first
        // draw does not reach the existing view.
        if (lcdView == null) {
            KeyPreviewView v = new KeyPreviewView(host.getContext());
            lcdView = v;
            v.setSkin(skin);
            v.setNavStyle(navStyle);
            v.setLcdResolution(lcdResolution);
        }
        // lastWidth and lastHeight start at 0 and the size is at least 1, so the first draw always
        // measures.
        if (lastWidth != width || lastHeight != height) {
            lcdView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            lcdView.layout(0, 0, width, height);
            lastWidth = width;
            lastHeight = height;
        }
        lcdView.draw(canvas);
    }
}
