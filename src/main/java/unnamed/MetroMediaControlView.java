/*
 * Builds a horizontal media control strip in code. Album art sits on the left, then a title and
 * subtitle column that fills the remaining width, then previous, play and next buttons. Each
 * button hands its long event code and this view to a MediaButtonClickListener, and the whole
 * strip has its own click listener. Every size is given in dp and converted through dpToPx. The
 * constructor leaves controlCallback, clickListener and styleConfig unset.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class MetroMediaControlView extends LinearLayout {
    public final ImageView albumArtView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView previousButton;
    public final ImageView playButton;
    public final ImageView nextButton;
    public AddCallback controlCallback;
    public Runnable clickListener;
    public StyleConfig styleConfig;

    public MetroMediaControlView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(-14803426);
        setOnClickListener(new ConditionalClickListener(23, this));
        // The same 10 dp inset applies on all four sides.
        int i = dpToPx(10.0f);
        setPadding(i, i, i, i);

        albumArtView = new ImageView(context);
        albumArtView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumArtView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The art is a fixed 52 dp square, cropped to fill it.
        addView(albumArtView, new LinearLayout.LayoutParams(dpToPx(52.0f), dpToPx(52.0f)));

        LinearLayout textWrapper = new LinearLayout(context);
        textWrapper.setOrientation(LinearLayout.VERTICAL);
        titleView = createTextView(-1, 15.0f);
        textWrapper.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        subtitleView = createTextView(-1275068417, 12.5f);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dpToPx(2.0f);
        textWrapper.addView(subtitleView, contentParams);

        // Zero width with weight 1 makes the text column take whatever space the art and buttons
        // leave. Long titles then ellipsize instead of pushing the buttons off screen.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        rootParams.setMarginStart(dpToPx(12.0f));
        addView(textWrapper, rootParams);

        // Buttons are appended in call order, so they appear as previous, play, next. Play is
        // drawn larger, at 44 dp against 40 dp.
        previousButton = addControlButton(R.drawable.metro_ac_previous, R.string.metro_action_center_previous, 40.0f, 16L);
        playButton = addControlButton(R.drawable.metro_ac_play, R.string.metro_action_center_play, 44.0f, 512L);
        nextButton = addControlButton(R.drawable.metro_ac_next, R.string.metro_action_center_next, 40.0f, 32L);
    }

    /**
     * Appends a square image button with a 12 dp start margin. The view is returned so the caller
     * can keep a reference to it.
     */
    public final ImageView addControlButton(int iconRes, int titleRes, float size, long eventCode) {
        ImageView newButton = new ImageView(getContext());
        newButton.setImageResource(iconRes);
        newButton.setScaleType(ImageView.ScaleType.CENTER);
        // The label resource is used as the content description, so icon-only buttons are
        // announced by screen readers.
        newButton.setContentDescription(getContext().getString(titleRes));
        newButton.setOnClickListener(new MediaButtonClickListener(this, eventCode));

        int side = dpToPx(size);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(side, side);
        buttonParams.setMarginStart(dpToPx(12.0f));
        addView(newButton, buttonParams);
        return newButton;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. Example: 10 dp at density 2.75 is 27.5 px, which rounds to
        // 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Creates a single-line text view that ends with an ellipsis when the text is too long. Text
     * size is in sp, so it follows the user's font scale. Font weight is 400.
     */
    public final TextView createTextView(int textColor, float textSize) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(textColor);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        UiUtils.applyFontWeight(tv, 400);
        return tv;
    }
}
