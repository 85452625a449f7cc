package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The settings screens' bottom sheet dialog: the material bottom sheet, with its cancelable flag
 * readable by the sheet's accessibility delegate (dismiss is offered only while it is true).
 */
public class Dialog2 extends BottomSheetDialog {
    public boolean cancelable = true;

    public Dialog2(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
