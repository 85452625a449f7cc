package com.afollestad.materialdialogs;

// Stand-in for material-dialogs' LayoutMode under the short name that some callers use; each
// value names the served LayoutMode it stands for.
public enum b_2 {
    WRAP_CONTENT(LayoutMode.WRAP_CONTENT),
    MATCH_PARENT(LayoutMode.MATCH_PARENT);

    public final LayoutMode mode;

    b_2(LayoutMode mode) {
        this.mode = mode;
    }
}
