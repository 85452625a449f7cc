package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;

/**
 * A rounded card slot with a 34 dp icon, a label of up to two lines and a 30 dp action button in
 * the top-start corner. It keeps the selector background until setHighlighted first runs.
 */
public final class PageSlotView extends FrameLayout {

    public boolean active;
    public GradientDrawable cardBackground;
    public ValueAnimator colorAnimator;
    public final int normalColor;
    public final int pressedColor;
    public final int strokeColor;
    /**
     * This is the colour the next animation starts from. The non-animated path of setHighlighted
     * sets it to the target colour.
     */
    public int currentColor;
    public final DnaIcon icon;
    public final DnaLabel label;
    public final AppCompatImageButton actionButton;

    public PageSlotView(@NonNull Context context) {
        super(context);
        normalColor = context.getColor(R.color.common_folder_background);
        pressedColor = context.getColor(R.color.common_folder_background_pressed);
        strokeColor = context.getColor(R.color.common_cover);
        currentColor = normalColor;
        setBackgroundResource(R.drawable.module_page_bg_selector);
        setClipToOutline(false);
        setClickable(true);
        setFocusable(true);

        setPadding(
            LauncherUtils.dpToPxInt(8.0F),
            LauncherUtils.dpToPxInt(8.0F),
            LauncherUtils.dpToPxInt(8.0F),
            LauncherUtils.dpToPxInt(8.0F)
        );

        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.VERTICAL);

        // Full width and wrapped height, centred inside the 8 dp padding on every side.
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(content, contentParams);

        icon = new DnaIcon(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
            LauncherUtils.dpToPxInt(34.0F),
            LauncherUtils.dpToPxInt(34.0F)
        );
        content.addView(icon, iconParams);

        label = new DnaLabel(context);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        label.setIncludeFontPadding(false);
        // Text longer than two lines is cut with an ellipsis at the end.
        label.setMaxLines(2);
        label.setTextColor(context.getColor(R.color.panel_subtitle_color));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
            -1,
            -2
        );
        labelParams.topMargin = LauncherUtils.dpToPxInt(7.0F);
        content.addView(label, labelParams);

        actionButton = new AppCompatImageButton(context);
        actionButton.setBackgroundColor(Color.TRANSPARENT);
        actionButton.setPadding(
            LauncherUtils.dpToPxInt(5.0F),
            LauncherUtils.dpToPxInt(5.0F),
            LauncherUtils.dpToPxInt(5.0F),
            LauncherUtils.dpToPxInt(5.0F)
        );
        actionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // This is added after the content, so the FrameLayout draws the button above the icon and
        // label.
        LayoutParams actionParams = new LayoutParams(
            LauncherUtils.dpToPxInt(30.0F),
            LauncherUtils.dpToPxInt(30.0F),
            Gravity.TOP | Gravity.START
        );
        addView(actionButton, actionParams);
    }

    public static void tintImage(@NonNull ImageView imageView, int color) {
        imageView.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        ImageTintHelper.setTintList(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Only codes 1000 to 1003 have gesture labels. Any other code, including 0 or a negative one,
     * gets the add_page label.
     */
    public static int getGestureLabelRes(int action) {
        if (action == 1000) return R.string.gesture_search;
        if (action == 1001) return R.string.gesture_widget_overview;
        if (action == 1002) return R.string.gesture_app_library;
        if (action == 1003) return R.string.gesture_app_drawer;
        return R.string.add_page;
    }

    /**
     * The rounded card background is built on the first call only and then reused. Later calls
     * only change its fill colour.
     */
    public final void setHighlighted(boolean pressed, boolean animate, long duration) {
        if (cardBackground == null) {
            cardBackground = new GradientDrawable();
            cardBackground.setShape(GradientDrawable.RECTANGLE);
            cardBackground.setCornerRadius(LauncherUtils.dpToPxInt(13.0F));
            cardBackground.setStroke(
                ScaleUtils.scale(getResources().getDisplayMetrics().density, 0.5F, 1),
                strokeColor
            );
            cardBackground.setColor(currentColor);
        }
        // Replacing the background resets the padding, so the current values are restored afterwards.
        if (getBackground() != cardBackground) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            setBackground(cardBackground);
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        int targetColor;
        if (pressed) {
            targetColor = pressedColor;
        } else {
            targetColor = normalColor;
        }
        // Any running animation is cancelled first, so only one animator ever drives the fill. The
        // new animation starts from currentColor.
        ValueAnimator animator = colorAnimator;
        if (animator != null) {
            animator.cancel();
            colorAnimator = null;
        }
        // If animate is false, duration is zero or less, or the colour is already the target, the
        // colour is set at once.
        if (animate && duration > 0L && currentColor != targetColor) {
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, targetColor);
            colorAnimator.setDuration(duration);
            colorAnimator.setInterpolator(new DecelerateInterpolator());
            colorAnimator.addUpdateListener(new SwitchUpdateListener(17, this));
            colorAnimator.start();
            return;
        }
        currentColor = targetColor;
        cardBackground.setColor(targetColor);
    }

    /**
     * Grows to 104% in 120 ms when raised, or returns to full size otherwise.
     */
    public final void setRaised(boolean raised) {
        animate()
            .scaleX(raised ? 1.04F : 1.0F)
            .scaleY(raised ? 1.04F : 1.0F)
            .setDuration(120L)
            .start();
    }
}
