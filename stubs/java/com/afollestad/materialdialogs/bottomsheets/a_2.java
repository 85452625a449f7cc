package com.afollestad.materialdialogs.bottomsheets;

import com.afollestad.materialdialogs.b_2;

// Stand-in for material-dialogs' BottomSheet behaviour under the short name that some callers
// use; it holds the served BottomSheet.
public final class a_2 {
    public final BottomSheet sheet;

    public a_2(b_2 layoutMode) {
        this.sheet = new BottomSheet(layoutMode.mode);
    }
}
