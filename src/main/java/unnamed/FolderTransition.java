package unnamed;

import java.util.List;

/**
 * A metro folder tile opening into its folder band, or (reversed) closing back into it. Per item:
 * its preview cell in the tile and its slot in the band (the tile's bounds), the icon in each, and
 * whether the preview showed it; plus where the name field starts and its start scale. Positions
 * are in the tile layout's pixels, times in ms: item i flies from i * 30 ms for 280 ms.
 */
public final class FolderTransition {
    public static final float STAGGER = 30f;
    public static final float FLIGHT = 280f;

    public final boolean reversed;
    public final float startTime;
    public final long startOffset;
    public boolean finished;
    public final float[] origin;
    public final float[][] baseBounds;
    public final float[][] targetBounds;
    public final float[][] sourceBounds;
    public final float[][] destBounds;
    public final boolean[] hidden;
    public final float[] startPoint;
    public final float[] endPoint;
    public final float endScale;

    public FolderTransition(float[] tileBounds, DisplayMode mode, float density, float left, float top,
            FolderLayout layout, List slots, float[] labelOrigin, float[] fieldOrigin, float labelScale) {
        this.reversed = false;
        this.startTime = 0f;
        this.startOffset = 0L;
        this.origin = new float[] {tileBounds[0], tileBounds[1]};
        this.startPoint = labelOrigin;
        this.endPoint = fieldOrigin;
        this.endScale = labelScale;
        int count = slots.size();
        baseBounds = new float[count][];
        targetBounds = new float[count][];
        sourceBounds = new float[count][];
        destBounds = new float[count][];
        hidden = new boolean[count];
        TileGeometry geometry = new TileGeometry(mode, Math.round(tileBounds[2] - tileBounds[0]),
                Math.round(tileBounds[3] - tileBounds[1]), density);
        int previewCount = geometry.getItemCount(false);
        for (int i = 0; i < count; i++) {
            // Items the preview did not show start, unseen, under its last cell.
            int cell = Math.min(i, previewCount - 1);
            hidden[i] = i >= previewCount;
            float[] base = geometry.getCellBounds(cell);
            offsetBounds(base, tileBounds[0], tileBounds[1]);
            baseBounds[i] = base;
            float[] icon = geometry.getInscribedBounds(cell);
            offsetBounds(icon, tileBounds[0], tileBounds[1]);
            sourceBounds[i] = icon;
            int[] slot = (int[]) slots.get(i);
            float[] target = {slot[0], slot[1], slot[2], slot[3]};
            offsetBounds(target, left, top);
            targetBounds[i] = target;
            // The icon as a tile of the slot's size lays it out: 50% of the shorter side on a
            // one-cell tile, else 34%, centred at 50% / 46% of the height.
            float width = target[2] - target[0];
            float height = target[3] - target[1];
            boolean small = width < layout.tileUnit * 1.5f;
            float side = Math.min(width, height) * (small ? 0.5f : 0.34f);
            float cx = target[0] + width / 2f;
            float cy = target[1] + height * (small ? 0.5f : 0.46f);
            destBounds[i] = new float[] {cx - side / 2f, cy - side / 2f, cx + side / 2f, cy + side / 2f};
        }
    }

    /** The same flight run backwards, starting startOffset ms in. */
    public FolderTransition(FolderTransition source, long startOffset) {
        this.reversed = !source.reversed;
        this.startTime = startOffset;
        this.startOffset = startOffset;
        this.origin = source.origin;
        this.baseBounds = source.baseBounds;
        this.targetBounds = source.targetBounds;
        this.sourceBounds = source.sourceBounds;
        this.destBounds = source.destBounds;
        this.hidden = source.hidden;
        this.startPoint = source.startPoint;
        this.endPoint = source.endPoint;
        this.endScale = source.endScale;
    }

    public static void offsetBounds(float[] bounds, float dx, float dy) {
        bounds[0] += dx;
        bounds[1] += dy;
        bounds[2] += dx;
        bounds[3] += dy;
    }

    /** When the last item lands. */
    public final float getEndTime() {
        return Math.max(0, hidden.length - 1) * STAGGER + FLIGHT;
    }

    /** Where a reversal starts from: the end of the run it reverses. */
    public final long getStartTime() {
        return (long) getEndTime();
    }
}
