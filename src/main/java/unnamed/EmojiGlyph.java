package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One emoji of the lookup that GridLayoutResult (kind 10) builds: its item in the metadata table,
 * read through getTable(). The glyph is drawn from the emoji typeface with the one or two chars
 * stored for it in the lookup's char array (two per glyph). flags bit 0b100 marks a glyph that is
 * matched but not replaced by a span.
 */
public final class EmojiGlyph {
    public final GridLayoutResult repo;
    public final int index;
    public int flags;

    public EmojiGlyph(GridLayoutResult repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public GlyphTable getTable() {
        return ((EmojiMetadataTable) repo.first).item(new GlyphTable(), index);
    }

    public int getId() {
        return getTable().readInt(4, 0);
    }

    public short getWidth() {
        return getTable().readShort(12, (short) 0);
    }

    public short getHeight() {
        return getTable().readShort(14, (short) 0);
    }

    public int getCodepointAt(int i) {
        GlyphTable table = getTable();
        return table.buffer.getInt(table.vectorStart(16) + i * 4);
    }

    public Typeface getTypeface() {
        return (Typeface) repo.fourth;
    }

    /** Draws the glyph with its baseline at y, in the emoji typeface; paint's typeface is restored. */
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        Typeface previous = paint.getTypeface();
        paint.setTypeface(getTypeface());
        char[] chars = (char[]) repo.second;
        canvas.drawText(chars, index * 2, Character.charCount(getId()), x, y, paint);
        paint.setTypeface(previous);
    }
}
