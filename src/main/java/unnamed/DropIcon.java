package unnamed;

import com.lanravik.launcher.R;

/** The icon of the desk drag tip: move, swap places, add (into a folder or a new one), or not allowed. */
public enum DropIcon {
    MOVE(R.drawable.ic_drag_indicator),
    SWAP(R.drawable.ic_arrow_outward),
    PLUS(R.drawable.ic_add),
    NO(R.drawable.ic_close);

    public final int iconRes;

    DropIcon(int iconRes) {
        this.iconRes = iconRes;
    }
}
