package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

/**
 * A click on a ModulePageBoardView slot. Kind 0 (an empty slot) puts there the first module page
 * the board does not hold yet; kind 1 (a slot's remove button) empties the slot. The new
 * arrangement goes to the gesture page behind the board's listener, which confirms conflicts and
 * saves it, as a dropped drag does.
 */
public final class SlotClickListener implements View.OnClickListener {
    public final ModulePageBoardView board;
    public final int position;
    public final int kind;

    public SlotClickListener(ModulePageBoardView board, int position, int kind) {
        this.board = board;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (board.listener == null || !GestureSlots.isValidPosition(position)) {
            return;
        }
        MultiPageSettingFragment fragment = (MultiPageSettingFragment) ((SyncEngine) board.listener).target;
        int[] next = fragment.getCurrentPages().clone();
        if (kind == 1) {
            if (next[position] == 0) {
                return;
            }
            next[position] = 0;
        } else {
            if (next[position] != 0) {
                return;
            }
            int free = 0;
            for (int code = 1000; code <= 1003 && free == 0; code++) {
                boolean placed = false;
                for (int page : next) {
                    placed |= page == code;
                }
                if (!placed) {
                    free = code;
                }
            }
            if (free == 0) {
                return;
            }
            next[position] = free;
        }
        fragment.confirmGestureConflicts(next);
    }
}
