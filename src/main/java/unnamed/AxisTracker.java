package unnamed;

import java.util.HashMap;

/**
 * Follows a drag along one axis for a scroll container's touch controller. start is the scroll
 * position when the drag began and offset how far the fingers have moved it since (opposite to
 * the finger motion, as a scroll offset); per pointer id it keeps where the pointer went down,
 * where it was last seen and how far it moved on its last event, so several fingers can drag
 * together and a lifted finger stops counting.
 */
public final class AxisTracker {
    public int start;
    public float offset;
    public final HashMap<Integer, Float> downPositions = new HashMap<>();
    public final HashMap<Integer, Float> lastPositions = new HashMap<>();
    public final HashMap<Integer, Float> pointerDeltas = new HashMap<>();

    public AxisTracker() {
    }

    /** A new drag begins at scroll position start. */
    public final void reset(int start) {
        this.start = start;
        this.offset = 0f;
        downPositions.clear();
        lastPositions.clear();
        pointerDeltas.clear();
    }

    public final void onPointerDown(int pointerId, float position) {
        downPositions.put(pointerId, position);
        lastPositions.put(pointerId, position);
        pointerDeltas.put(pointerId, 0f);
    }

    /**
     * The pointer moved to position: its delta is recorded and the offset moves by the average
     * delta of the pointers that are down, so two fingers moving together scroll as one.
     */
    public final void onPointerMove(int pointerId, float position) {
        Float last = lastPositions.get(pointerId);
        if (last == null) {
            onPointerDown(pointerId, position);
            return;
        }
        pointerDeltas.put(pointerId, position - last);
        lastPositions.put(pointerId, position);
        float sum = 0f;
        for (Float delta : pointerDeltas.values()) {
            sum += delta;
        }
        int count = pointerDeltas.size();
        if (count > 0) {
            offset -= sum / count;
        }
        for (Integer id : pointerDeltas.keySet()) {
            pointerDeltas.put(id, 0f);
        }
    }

    public final void onPointerUp(int pointerId) {
        downPositions.remove(pointerId);
        lastPositions.remove(pointerId);
        pointerDeltas.remove(pointerId);
    }
}
