package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * One holder whose role is chosen by kind; first and second carry its two values.
 * <ul>
 * <li>(target, value, flag, kind): second is the target, first the value; kind 4 is the theme
 * switch panel's pair (CurrentThemePage, chosen entry), 25 a custom font row's pair (font file,
 * FontSettingsFragment), 9 the dock walk that reads the page column count into a ValueHolder4.</li>
 * <li>(value) over the drawer's AppsListController: the completion of a folder write.</li>
 * <li>(kind, first, second): kind 10 is the dock walk that finds the item view of a name and puts
 * it into a ValueHolder4; kind 27 is the GIF decoder's bitmap provider over a bitmap pool and an
 * array pool.</li>
 * <li>Gradient stops: the colors (int[]) in first and their offsets (float[]) in second.</li>
 * <li>(value): a plain holder of one value, such as a lock's tracer by its name.</li>
 * </ul>
 */
public final class TaggedHolder4 implements ChildVisitor {
    public final int kind;
    public Object first;
    public Object second;
    public boolean flag;
    // Kind 27: the pools frames and buffers come from and go back to.
    public Object bitmapPool;
    public Object arrayPool;

    public TaggedHolder4(int kind) {
        this.kind = kind;
    }

    public TaggedHolder4(Object value) {
        this.kind = 0;
        this.first = value;
    }

    public TaggedHolder4(Object target, Object value, boolean flag, int kind) {
        this.kind = kind;
        this.second = target;
        this.first = value;
        this.flag = flag;
    }

    public TaggedHolder4(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        if (kind == 27) {
            this.bitmapPool = first;
            this.arrayPool = second;
        }
    }

    /** Gradient stops from the items' colors (Integer) and offsets (Float), in order. */
    public TaggedHolder4(ArrayList colors, ArrayList offsets) {
        this.kind = 1;
        int size = colors.size();
        int[] colorArray = new int[size];
        float[] offsetArray = new float[size];
        for (int i = 0; i < size; i++) {
            colorArray[i] = (Integer) colors.get(i);
            offsetArray[i] = (Float) offsets.get(i);
        }
        this.first = colorArray;
        this.second = offsetArray;
    }

    /** Gradient stops of a start, center and end color. */
    public TaggedHolder4(int startColor, int centerColor, int endColor) {
        this.kind = 1;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /** Gradient stops of a start and end color. */
    public TaggedHolder4(int startColor, int endColor) {
        this.kind = 1;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * The end of a drawer-folder write on the database queue (rename: FirebaseSyncTask kind 0):
     * the drawer presenter held as the value reloads on the main thread, so it shows the write.
     */
    public void complete() {
        ThreadUtils.runOnMainThread(((AppsListController) first)::scheduleReload);
    }

    /** The end of a folder reorder (ActionTask kind 1): the same reload. */
    public void flush() {
        complete();
    }

    @Override
    public boolean applyToChild(View view, int index, int rank) {
        switch (kind) {
            case 9: {
                // The first dock page gives the column count.
                if (view instanceof DockGridLayout) {
                    ((ValueHolder4) first).value = ((DockGridLayout) view).getGridCol();
                    return true;
                }
                return false;
            }
            case 10: {
                // The first page that holds an item of the name ends the walk.
                View found = FolderModule.findViewByTag(view, (String) first);
                if (found != null) {
                    ((ValueHolder4) second).value = found;
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
