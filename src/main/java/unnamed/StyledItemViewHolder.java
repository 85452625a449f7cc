/*
 * View holder that styles a title and an icon from a FieldState. mPrimaryIndex is a string
 * resource for the title, mState colors the text and tints the icon, and mSecondaryIndex recolors
 * the title's background. A zero in any of the three skips that step and leaves whatever an
 * earlier bind set.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StyledItemViewHolder extends BindableViewHolder {

    public TextView titleView;

    public ImageView iconView;

    @Override
    public final View getItemView() {
        return null;
    }

    @Override
    public final void bind(ItemViewModel itemViewModel) {
        // The cast requires a FieldState, so any other ItemViewModel throws ClassCastException.
        FieldState fieldModel = (FieldState) itemViewModel;
        TextView textView = this.titleView;
        int textRes = fieldModel.mPrimaryIndex;

        if (textRes != 0) {
            textView.setText(textRes);
        }

        // mState is a color resource used for both the text color and the icon tint.
        if (fieldModel.mState != 0) {
            int textColor = fieldModel.mState;
            textView.setTextColor(textView.getContext().getColor(textColor));
            Context context = textView.getContext();
            ImageView imageView = this.iconView;
            int tintColor = fieldModel.mState;

            if (tintColor != 0) {
                // SRC_ATOP draws the tint over the image's opaque pixels. A failure while
                // resolving the color state list is printed, and binding continues.
                imageView.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                try {
                    ImageTintHelper.setTintList(imageView, androidx.core.content.ContextCompat.getColorStateList(context, tintColor));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // The background must be a GradientDrawable; mutate() gives this view its own copy, so the
        // color does not spread to other views sharing the drawable's state.
        if (fieldModel.mSecondaryIndex != 0) {
            ((GradientDrawable) textView.getBackground().mutate()).setColor(
                    textView.getContext().getColor(fieldModel.mSecondaryIndex));
        }
    }

    public StyledItemViewHolder(View view) {
        super(view);
    }
}
