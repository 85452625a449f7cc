package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

/** Touch handling of one filled slot of a ModulePageBoardView: long press and drag to reorder. */
public final class SlotTouchListener implements View.OnTouchListener {
    public final ModulePageBoardView board;
    public final int position;

    public SlotTouchListener(ModulePageBoardView board, int position) {
        this.board = board;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ModulePageBoardView.handleSlotTouch(board, position, event);
    }
}
