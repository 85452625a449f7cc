package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button listener picked by kind. Kind 3: the large-folder small-layout confirmation was
 * accepted, so it is not asked again, and the size dialog opens (target LargeFolderResizer, data
 * ImageInfo).
 */
public final class TaggedDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public TaggedDialogListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 3:
            default: {
                CacheStore.getInstance().putAsync(Boolean.TRUE, LargeFolderResizer.SMALL_LAYOUT_CONFIRM_SHOWN_KEY);
                ((LargeFolderResizer) this.target).showResizeDialog((ImageInfo) this.data);
                return;
            }
        }
    }
}
