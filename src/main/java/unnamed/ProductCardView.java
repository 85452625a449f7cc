/*
 * A selectable product card. A click on an unselected card, or a touch-down on a selected one,
 * hands the card to the listener's RevenueActivity through selectProductCard. select and deselect
 * then switch the elevation, the selected state of the card and content views, and the check-mark
 * fade. Both read their views from binding, so it must be set before either is called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;

public final class ProductCardView extends LinearLayoutCompat implements View.OnClickListener, View.OnTouchListener {
    public AppComponents2 binding;
    public ThemeEntry productInfo;
    public CheckStatusListener checkStatusListener;

    /**
     * Null or empty text hides the view (8 is View.GONE) instead of leaving a blank line;
     * otherwise the view is made visible (0) and given the text.
     */
    public static void setTextOrHide(TextView textView, String str) {
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(8);
            return;
        }
        textView.setVisibility(0);
        textView.setText(str);
    }

    private void setCardElevation(int elevation) {
        setElevation(elevation);
    }

    public ThemeEntry getProductInfo() {
        return this.productInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only an unselected card reports a click; a press on a selected card is reported from
        // onTouch instead.
        if (!isSelected()) {
            CheckStatusListener tListener = this.checkStatusListener;
            if (tListener != null) {
                RevenueActivity activity = ((PurchaseCallback) tListener).activity;
                activity.selectProductCard(this);
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN, so pressing an already-selected card reports it again at
        // touch-down. The listener must be a PurchaseCallback, because it is cast to one to reach
        // its activity.
        if (event.getAction() == 0 && isSelected()) {
            CheckStatusListener tListener = this.checkStatusListener;
            if (tListener != null) {
                RevenueActivity activity = ((PurchaseCallback) tListener).activity;
                activity.selectProductCard(this);
            }
        }
        // Returning false leaves the touch unconsumed, so normal click handling still follows.
        return false;
    }

    /**
     * The check mark's fade is cancelled before hiding so that a fade-in started by select does
     * not keep running on the hidden view.
     */
    public final void deselect() {
        setCardElevation(0);
        ((ProductCardView) binding.card).setSelected(false);
        ((ConstraintLayout) binding.content).setSelected(false);
        ((AppCompatImageView) binding.checkMark).animate().cancel();
        ((AppCompatImageView) binding.checkMark).setVisibility(8);
    }

    /**
     * A running fade is cancelled and alpha is reset to 0 first, so each selection replays the
     * full 300 ms fade-in from transparent.
     */
    public final void select() {
        setCardElevation(LauncherUtils.getDimensionPixelSize2(R.dimen.product_card_elevation));
        ((ProductCardView) binding.card).setSelected(true);
        ((ConstraintLayout) binding.content).setSelected(true);
        ((AppCompatImageView) binding.checkMark).animate().cancel();
        ((AppCompatImageView) binding.checkMark).setAlpha(0.0f);
        ((AppCompatImageView) binding.checkMark).setVisibility(0);
        ((AppCompatImageView) binding.checkMark).animate().alpha(1.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator(1.2f)).start();
    }

    public void setOnCheckStatusListener(CheckStatusListener listener) {
        this.checkStatusListener = listener;
    }

    public ProductCardView(Context context) {
        super(context);
    }
}
