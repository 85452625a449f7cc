/*
 * Intercepts the back key on a category dialog. While state.buffered is true, releasing back
 * rebuilds the dialog's views through CategoryDialogUtils, clears the flag and consumes the event.
 * Kind picks the title: 0 uses category_edit_title and any other kind uses new_category. When the
 * flag is false the listener returns false, so the dialog's own back handling runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0 selects the edit title; any other value selects the new-category title.
     */
    public final int kind;
    /**
     * Only its buffered flag is used: it is read, then cleared after a rebuild.
     */
    public final ResponseConverter state;
    public final TextView titleView;
    public final View firstView;
    public final View secondView;
    public final TextView subtitleView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    public DialogKeyListener(int kind, ResponseConverter state1, View view0, View view1, View view2, View view3, View view4, View view5, TextView subtitleView, TextView titleView) {
        this.kind = kind;
        this.state = state1;
        // The parameter named subtitleView fills titleView, and the one named titleView fills
        // subtitleView. Both reach setupCategoryDialog in field order.
        this.titleView = subtitleView;
        this.firstView = view0;
        this.secondView = view1;
        this.subtitleView = titleView;
        this.thirdView = view2;
        this.fourthView = view3;
        this.fifthView = view4;
        this.sixthView = view5;
    }

    @Override // android.content.DialogInterface$OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                // Only the release is consumed; the press returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && state.buffered) {
                    CategoryDialogUtils.setupCategoryDialog(R.string.category_edit_title, this.titleView, this.firstView, this.secondView, this.subtitleView, this.thirdView, this.fourthView, this.fifthView, this.sixthView);
                    // Clearing the flag means the next back release falls through to false.
                    state.buffered = false;
                    return true;
                }
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && state.buffered) {
                    CategoryDialogUtils.setupCategoryDialog(R.string.new_category, this.titleView, this.firstView, this.secondView, this.subtitleView, this.thirdView, this.fourthView, this.fifthView, this.sixthView);
                    state.buffered = false;
                    return true;
                }
                break;
        }
        return false;
    }
}
