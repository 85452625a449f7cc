package com.lanravik.launcher.dna;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import drag.BlurSettings;
import drag.DropTarget;
import screen.ScreenLocation;

/** Binds the dna home's item data to its views for the launcher; drop results come back through DropCallback. */
public class ItemDataCodec {

    public interface DropCallback {
        void refreshAfterDrag(DropTarget target, ScreenLocation location);

        void applyMoveResult(DropTarget target, BlurSettings palette);

        void onDropCompleted(DropTarget target, BlurSettings palette, ScreenLocation sourceLocation);
    }

    public final BaseLauncher launcher;

    public ItemDataCodec(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /** The item's view is bound again (made, or moved into its container) at its order index. */
    public void bind(CommonItemData data) {
        if (launcher instanceof DnaHomeActivity) {
            ((DnaHomeActivity) launcher).bindScreenItem(data, data.orderIndex);
        }
    }
}
