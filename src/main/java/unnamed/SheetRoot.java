package unnamed;

import android.view.View;

/** The root of a bottom sheet's window (its coordinator layout), while the sheet has one. */
public final class SheetRoot {
    public View layout;
}
