package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener picked by kind. Kind 5: a size card of the large-folder size dialog closes the
 * dialog (held in dialogRef once it is built) and applies that size to the folder.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final LargeFolderResizer resizer;
    public final ImageInfo data;
    public final Dimensions size;
    public final AlertDialog[] dialogRef;
    public final int kind;

    public TaggedClickListener(LargeFolderResizer resizer, ImageInfo data, Dimensions size, AlertDialog[] dialogRef, int kind) {
        this.resizer = resizer;
        this.data = data;
        this.size = size;
        this.dialogRef = dialogRef;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
            default: {
                AlertDialog dialog = this.dialogRef[0];
                if (dialog != null) {
                    dialog.dismiss();
                }
                LargeFolderResizer.applyFolderSize(this.resizer, this.data, this.size.width, this.size.height);
                return;
            }
        }
    }
}
