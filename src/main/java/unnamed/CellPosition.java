package unnamed;

import java.util.Random;

/**
 * A place tied to one item, in two roles. Built from a tile id, it holds that tile's edit-mode
 * wobble: an ellipse of radiusX by radiusY dp run once per orbitPeriod ms, a rocking tilt of
 * tiltAmplitude degrees over twice tiltPeriod ms, and a start phase in radians. The values follow
 * from the id, so a tile keeps its own wobble and neighbours differ. Built from a cell, it holds
 * the grid cell an item is placed at.
 */
public final class CellPosition {
    public final float orbitPeriod;
    public final float phase;
    public final float radiusX;
    public final float radiusY;
    public final float tiltAmplitude;
    public final float tiltPeriod;
    public final int cellX;
    public final int cellY;

    public CellPosition(long tileId) {
        Random random = new Random(tileId);
        // Periods of 3.6 to 5.2 s (drift) and 2.6 to 4.2 s (tilt), 1 to 2 dp of drift and 0.6 to
        // 1.2 degrees of tilt keep the motion slow and small.
        this.orbitPeriod = 3600f + random.nextFloat() * 1600f;
        this.tiltPeriod = 2600f + random.nextFloat() * 1600f;
        this.radiusX = 1f + random.nextFloat();
        this.radiusY = 1f + random.nextFloat();
        this.tiltAmplitude = 0.6f + random.nextFloat() * 0.6f;
        this.phase = (float) (random.nextFloat() * Math.PI * 2.0);
        this.cellX = -1;
        this.cellY = -1;
    }

    public CellPosition(int cellX, int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.orbitPeriod = 0f;
        this.phase = 0f;
        this.radiusX = 0f;
        this.radiusY = 0f;
        this.tiltAmplitude = 0f;
        this.tiltPeriod = 0f;
    }
}
