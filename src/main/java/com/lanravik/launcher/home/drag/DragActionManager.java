package com.lanravik.launcher.home.drag;

import android.util.SparseArray;

import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.layout.model.DragTarget;

/**
 * Where the items of each box-home page stand (their slot's left and top, by page), and what a
 * dragged item resting at a point means: held close over an item it joins the item's box
 * (PUT_IN_BOX), elsewhere within that item's cell it takes the slot (MERGE, the items between
 * shift over).
 */
public class DragActionManager {
    public static final int ACTION_MERGE = 0;
    public static final int ACTION_PUT_IN_BOX = 1;

    /** The result of a drag resting somewhere: the slot aimed at and what happens there. */
    public static class DragAction {
        public final int targetIndex;
        public final int action;

        public DragAction(int targetIndex, int action) {
            this.targetIndex = targetIndex;
            this.action = action;
        }

        public boolean isMerge() {
            return action == ACTION_MERGE;
        }

        public boolean isPutInBox() {
            return action == ACTION_PUT_IN_BOX;
        }
    }

    /** One page's slots. */
    public static class Targets {
        private final SparseArray<float[]> slots = new SparseArray<>();

        /** The slot whose cell holds the point, or null when it is over no slot. */
        public DragAction resolveAction(DragTarget target) {
            for (int i = 0; i < slots.size(); i++) {
                float[] slot = slots.valueAt(i);
                float dx = Math.abs(target.x - slot[0]);
                float dy = Math.abs(target.y - slot[1]);
                if (dx < Dimens.cellWidth / 2f && dy < Dimens.cellHeight / 2f) {
                    boolean close = dx < Dimens.cellWidth / 4f && dy < Dimens.cellHeight / 4f;
                    return new DragAction(slots.keyAt(i), close ? ACTION_PUT_IN_BOX : ACTION_MERGE);
                }
            }
            return null;
        }
    }

    private static final DragActionManager INSTANCE = new DragActionManager();

    private final SparseArray<Targets> pages = new SparseArray<>();

    public static DragActionManager getInstance() {
        return INSTANCE;
    }

    public synchronized Targets getTargets(int fragmentIndex) {
        Targets targets = pages.get(fragmentIndex);
        if (targets == null) {
            targets = new Targets();
            pages.put(fragmentIndex, targets);
        }
        return targets;
    }

    public void registerPosition(int fragmentIndex, int index, float x, float y, String name) {
        getTargets(fragmentIndex).slots.put(index, new float[]{x, y});
    }

    public void removePosition(int fragmentIndex, int index) {
        getTargets(fragmentIndex).slots.remove(index);
    }
}
