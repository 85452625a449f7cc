package unnamed;

import android.util.SparseArray;

// The shared callbacks keyed by int (WallpaperUtils.sharedCallback); kind names the role. Nothing registers one yet.
public final class IntKeyedCallback {
    public final int kind;
    public final SparseArray callbacks = new SparseArray();

    public IntKeyedCallback(int kind) {
        this.kind = kind;
    }
}
