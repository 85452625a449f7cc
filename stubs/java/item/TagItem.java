package item;

import android.graphics.Canvas;
import android.text.TextPaint;

// Stand-in for the tag-sphere library's TagItem: one tag on the sphere, with its place on the
// unit sphere (set by TagSphereView) and how it draws itself.
public class TagItem {
    public float x;
    public float y;
    public float z;

    /** The text drawn for this tag; subclasses that draw something else override draw. */
    public String getText() {
        return "";
    }

    /** Draws the tag centred at (cx, cy), scaled and faded by its depth. */
    public void draw(Canvas canvas, float cx, float cy, float scale, float alpha, TextPaint paint) {
        String text = getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        TextPaint p = new TextPaint(paint);
        p.setTextSize(paint.getTextSize() * scale);
        p.setAlpha(Math.round(255 * alpha));
        canvas.drawText(text, cx - p.measureText(text) / 2f, cy - (p.ascent() + p.descent()) / 2f, p);
    }
}
