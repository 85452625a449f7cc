/*
 * Places a thumb on the host list at fixed offsets: getBaseVec and getCurrentVec both return
 * startOffset and railHeight as fractions of the host's size. The label comes from the data
 * source's section at thumbIndex.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public final class TrackThumbView extends AlphabetSlider {
    public final NoPressRecyclerView host;
    public final int startOffset;
    public final int padding;
    public TouchSink touchSink;
    public int railHeight;
    public int thumbIndex = -1;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public TrackThumbView(NoPressRecyclerView host, int startOffset, int padding) {
        super(host);
        this.host = host;
        this.startOffset = startOffset;
        this.padding = padding;
        fillPaint.setColor(0x383E6378);
        accentPaint.setColor(0xFF0C8797);
        strokePaint.setColor(0x33045B6C);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1, UiUtils.dpToPx(host.getContext(), 1f)));
    }

    @Override
    public final Vec3f getBaseVec() {
        // Sizes are floored at 1 so nothing divides by zero before layout, and x is capped at 1;
        // startOffset 10 on a zero-width host gives 1.
        int width = Math.max(host.getWidth(), 1);
        int height = Math.max(host.getHeight(), 1);
        return new Vec3f(Math.min(1f, (startOffset + 0.5f) / width), (railHeight + 0.5f) / height, 0f);
    }

    @Override
    public final Vec3f getCurrentVec() {
        return getBaseVec();
    }

    @Override
    public final DrawableWidget createRenderer() {
        return new FastScrollThumb(this);
    }

    @Override
    public final float indexToOffset(int index) {
        // The index minus twice the padding, never below 0: with padding 4, index 10 gives 2 and
        // index 5 gives 0.
        return Math.max(0, index - padding * 2);
    }

    public final String getThumbLabel() {
        List<String> sections = dataSource == null ? Collections.emptyList() : dataSource.getSections();
        // Null when there is no data source or thumbIndex is outside the section list, including
        // its initial -1.
        return (thumbIndex >= 0 && thumbIndex < sections.size()) ? sections.get(thumbIndex) : null;
    }

    public void setRailHeight(int height) {
        railHeight = height;
    }

    public void setThumb(int index) {
        // Redraws only when the index actually changes.
        if (thumbIndex != index) {
            thumbIndex = index;
            invalidate();
        }
    }

    public void setTouchSink(TouchSink sink) {
        touchSink = sink;
    }
}
