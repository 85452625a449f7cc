package folder;

import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.user.AppSettings;

import grid.GridConfigProvider;
import result.DelResult;
import screen.ScreenMetrics;

/**
 * Where the open folder panel of the dna home sits: a square 0.8 of the screen's short side,
 * centred on the screen, its cells one folder column wide, shown at its full scale.
 */
public final class FolderDimens {
    private static final FolderDimens INSTANCE = new FolderDimens();

    private FolderDimens() {
    }

    public static FolderDimens getInstance() {
        return INSTANCE;
    }

    public int getFolderSize() {
        return (int) (ScreenMetrics.getInstance().minSide() * 0.8f);
    }

    public int getFolderLeft() {
        return (ScreenMetrics.getInstance().getScreenWidth() - getFolderSize()) / 2;
    }

    public int getFolderTop() {
        return (ScreenMetrics.getInstance().getScreenHeight() - getFolderSize()) / 2;
    }

    /** One cell of the folder's grid. */
    public int getItemSize() {
        return getFolderSize() / Math.max(1, AppSettings.getInstance().getFolderColumns());
    }

    /** The icons inside are home-sized. */
    public int getIconSize() {
        return GridConfigProvider.getInstance().getIconSize();
    }

    /** The scale the panel rests at once open. */
    public float getFolderScale() {
        return 1f;
    }

    /**
     * The slot under (x, y), given in the panel's own space, and where in it: past the last used
     * slot (maxPosition) a new slot after it; on a slot's left or right quarter its side, else inside.
     */
    public DelResult findDropPosition(float x, float y, int maxPosition) {
        int columns = Math.max(1, AppSettings.getInstance().getFolderColumns());
        int size = Math.max(1, getItemSize());
        int column = Math.max(0, Math.min(columns - 1, (int) (x / size)));
        int index = Math.max(0, (int) (y / size)) * columns + column;
        if (index > maxPosition) {
            return new DelResult(maxPosition + 1, DragTargetState.NEW);
        }
        float offset = x - column * size;
        if (offset < size / 4f) {
            return new DelResult(index, DragTargetState.LEFT_SIDE);
        }
        if (offset > size * 3 / 4f) {
            return new DelResult(index, DragTargetState.RIGHT_SIDE);
        }
        return new DelResult(index, DragTargetState.INSIDE);
    }
}
