package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog that shows its content as a bottom sheet and pads that sheet by the window insets.
 */
public final class InsetSheetDialog extends AppCompatDialog {
    public final FrameLayout sheet;
    public final BottomSheetBehavior behavior;
    public SheetInsetsCallback edgeCallback;

    public InsetSheetDialog(Context context, FrameLayout sheet) {
        super(context);
        this.sheet = sheet;
        this.behavior = BottomSheetBehavior.from(sheet);
    }

    @Override
    public void setContentView(View view) {
        sheet.removeAllViews();
        sheet.addView(view);
        super.setContentView(sheet);
    }
}
