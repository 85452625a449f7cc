package folder;

import com.lanravik.launcher.dna.user.AppSettings;

import grid.GridConfigProvider;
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
}
