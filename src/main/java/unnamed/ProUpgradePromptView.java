package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

/**
 * The full-screen "upgrade to Pro" prompt: a scrolling column with the native ad on top and the
 * free and Pro sections below it. ProUpgradePromptController builds its content with the
 * helpers here; release drops the ad and takes the view off screen.
 */
public final class ProUpgradePromptView extends FrameLayout {
    public PromptCallback callback;
    public DispatchRunnable clickHandler;
    public DnaNativeAdSlot adSlot;
    public DnaNativeAdSlot adView;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public LinearLayout basicSection;
    public LinearLayout proSection;
    public boolean released;

    public ProUpgradePromptView(Context context) {
        super(context);
    }

    public int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public TextView createText(String text, float sizeSp, int color, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A vertical card on a translucent white, rounded background. */
    public LinearLayout createSection() {
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(dp(18.0f), dp(18.0f), dp(18.0f), dp(18.0f));
        section.setBackground(createRoundBackground(0x1AFFFFFF, dp(20.0f), 0x26FFFFFF, dp(1.0f)));
        return section;
    }

    /** Adds one feature icon to the row; a feature the plan lacks is drawn faded. */
    public void addFeatureIcon(LinearLayout row, int iconRes, boolean included) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setColorFilter(0xFFFFFFFF);
        icon.setAlpha(included ? 1.0f : 0.3f);
        int size = dp(22.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        if (row.getChildCount() > 0) {
            params.leftMargin = dp(10.0f);
        }
        row.addView(icon, params);
    }

    public static GradientDrawable createRoundBackground(int fillColor, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Drops the ad and the callbacks and takes the prompt off screen; later calls do nothing. */
    public void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        DnaNativeAdSlot slot = this.adSlot;
        if (slot != null) {
            slot.releaseAd();
        }
        this.adSlot = null;
        this.adView = null;
        this.callback = null;
        this.clickHandler = null;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** The closing animation has ended: the prompt goes away. */
    public static void onAnimationDone(ProUpgradePromptView view) {
        view.setVisibility(GONE);
        view.release();
    }
}
