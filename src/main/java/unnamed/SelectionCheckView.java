/*
 * A selection marker drawn as a 44 dp circle with a 22 dp check icon centred over it. The
 * constructor builds both children and shows the unselected state, and updateSelection restyles
 * the circle and shows the check only while selected. fillColor is made opaque in the constructor
 * and used for the circle's fill.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.launcher.R;

public final class SelectionCheckView extends FrameLayout {

    public final View circleView;
    public int fillColor;
    public final ImageView checkIcon;
    public final int color;

    public SelectionCheckView(Context context, int alpha, int fillColor) {
        super(context);
        // The constructor's alpha argument is turned into an opaque colour here and stored in
        // color.
        this.color = ColorTools.withAlpha(alpha, 255);
        this.fillColor = ColorTools.withAlpha(fillColor, 255);

        circleView = new View(context);
        checkIcon = new ImageView(context);

        addView(
                circleView,
                new LayoutParams(
                        LauncherUtils.dpToPxInt(44.0F), LauncherUtils.dpToPxInt(44.0F), Gravity.CENTER
                )
        );

        checkIcon.setImageResource(R.drawable.ic_check_plain);
        // The check is decorative and hidden from accessibility, so the view's selected state is
        // what gets announced.
        checkIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        addView(
                checkIcon,
                new LayoutParams(
                        LauncherUtils.dpToPxInt(22.0F), LauncherUtils.dpToPxInt(22.0F), Gravity.CENTER
                )
        );

        updateSelection(false);
    }

    /**
     * Sets the selected state, redraws the circle with a fresh drawable each call, and shows the
     * white check only when selected.
     */
    public final void updateSelection(boolean selected) {
        setSelected(selected);
        setBackgroundColor(Color.TRANSPARENT);

        int size = LauncherUtils.dpToPxInt(44.0F);
        View circleView = this.circleView;

        FrameLayout.LayoutParams circleLp = (FrameLayout.LayoutParams) circleView.getLayoutParams();

        // The layout params are only reassigned when the size differs, so a repeat call does not
        // request a relayout.
        if (circleLp.width != size || circleLp.height != size) {
            circleLp.width = size;
            circleLp.height = size;
            circleLp.gravity = Gravity.CENTER;
            circleView.setLayoutParams(circleLp);
        }

        GradientDrawable drawable = MathUtils.createGradientDrawable(1);
        drawable.setColor(fillColor);

        // Outlines the circle with a 1 dp stroke in black at alpha 42.
        drawable.setStroke(
                LauncherUtils.dpToPxInt(1.0F),
                ColorTools.withAlpha(-0x1000000, 42)
        );

        circleView.setBackground(drawable);

        this.checkIcon.setVisibility(!selected ? View.GONE : View.VISIBLE);
        // -0x1 is opaque white, so the check is tinted white whatever the drawable's own colour.
        this.checkIcon.setColorFilter(-0x1);
    }
}
