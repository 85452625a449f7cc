package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

/**
 * The icon and title views come from the ColorQuantizer fields. fourth must hold an ExImageView
 * and fifth an ExTextView, or these getters throw ClassCastException.
 */
public final class ViewHolderImpl2 extends IconItemHolder {

    public final ColorQuantizer views;

    @Override
    public final ImageView getIconView() {
        return (ExImageView) views.fourth;
    }

    @Override
    public final TextView getTitleView() {
        return (ExTextView) views.fifth;
    }

    public ViewHolderImpl2(FrameLayout view, ColorQuantizer views, WindowHost activityContext) {
        super(activityContext, view);
        this.views = views;
    }
}
