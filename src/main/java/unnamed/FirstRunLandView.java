/*
 * Builds the landscape first-run "setting up" screen and runs its looping icon animation. The
 * constructor inflates the layout into this view, finds the phone frame, preview host, title,
 * progress views, icon, icon background and mark, then stacks a ripple layer and a full-size
 * content layer on top. resetState puts the icon background, ripple and mark back to their resting
 * look. startAnimation and cancelAnimation share the one repeating animator kept in animator, and
 * each start cancels the previous one first. computeCenter gives a child's centre in this view's
 * own coordinates.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.FirstRunMarkView;
import com.lanravik.launcher.one.firstrun.FirstRunPhoneFrame;
import com.lanravik.launcher.one.firstrun.FirstRunProgressChainView;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FirstRunLandView extends FrameLayout {
    /**
     * Five shared easing curves, each built once in the static block below.
     */
    public static final CubicBezierInterpolator INTERPOLATOR_DECELERATE;
    public static final CubicBezierInterpolator INTERPOLATOR_EMPHASIZED;
    public static final CubicBezierInterpolator INTERPOLATOR_OVERSHOOT;
    public static final CubicBezierInterpolator INTERPOLATOR_STANDARD;
    public static final CubicBezierInterpolator INTERPOLATOR_STRONG_OVERSHOOT;
    public final int accentColor;
    public ValueAnimator animator;
    public final GradientDrawable iconBackground;
    public final View iconBackgroundView;
    public final View iconView;
    public final CameraTeardownTask callback = new CameraTeardownTask(1, this);
    public boolean playing;
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();

    public final FirstRunPhoneFrame phoneFrame;
    public final FirstRunPreviewHost previewHost;
    /** The exit animation into the home screen, while it runs. */
    public SegmentedAnimator accentPalette;
    /** The step held until the intro plays (CameraTeardownTask runs it). */
    public TaskRunner pendingState;
    public final RippleView rippleView;
    public SegmentedAnimator sceneState;
    public final ContentView contentView;
    public final LinearProgressIndicator progressIndicator;
    public final FirstRunProgressChainView progressChain;
    public final FirstRunMarkView markView;
    public DelayedActionRunnable2 sceneView;

    static {
        CubicBezierInterpolator cubicBezierInterpolator = new CubicBezierInterpolator(0.5F, 0.0F, 0.3F, 1.0F);
        INTERPOLATOR_STANDARD = cubicBezierInterpolator;
        CubicBezierInterpolator cubicBezierInterpolator2 = new CubicBezierInterpolator(0.2F, 1.35F, 0.4F, 1.0F);
        INTERPOLATOR_OVERSHOOT = cubicBezierInterpolator2;
        CubicBezierInterpolator cubicBezierInterpolator3 = new CubicBezierInterpolator(0.2F, 1.4F, 0.4F, 1.0F);
        INTERPOLATOR_STRONG_OVERSHOOT = cubicBezierInterpolator3;
        CubicBezierInterpolator cubicBezierInterpolator4 = new CubicBezierInterpolator(0.2F, 0.0F, 0.0F, 1.0F);
        INTERPOLATOR_DECELERATE = cubicBezierInterpolator4;
        CubicBezierInterpolator cubicBezierInterpolator5 = new CubicBezierInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
        INTERPOLATOR_EMPHASIZED = cubicBezierInterpolator5;
    }

    /**
     * i is the style mode: it goes to the preview host and picks the style name shown in the
     * title, while look sets the preview's appearance.
     */
    public FirstRunLandView(ThemeContext context, int i, PreviewLook look) {
        super(context);
        setBackground(new GlowDrawable(context));
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.first_run_land, this, true);
        this.accentColor = context.getColor(R.color.first_run_accent);
        this.phoneFrame = (FirstRunPhoneFrame) findViewById(R.id.first_run_land_phone);
        this.phoneFrame.setExpandedDeviceScale(0.44f);
        this.previewHost = (FirstRunPreviewHost) findViewById(R.id.first_run_land_preview);
        // The preview scene starts paused.
        this.previewHost.setScenePlaying(false);
        this.previewHost.setLook(look);
        this.previewHost.setMode(i);
        ((TextView) findViewById(R.id.first_run_land_title)).setText(context.getString(R.string.first_run_setting_up, context.getString(WallpaperColorUtils.getStyleStringResource(i))));
        this.progressIndicator = (LinearProgressIndicator) findViewById(R.id.first_run_land_progress);
        this.progressChain = (FirstRunProgressChainView) findViewById(R.id.first_run_land_chain);
        this.progressChain.setStep(3);
        this.iconView = findViewById(R.id.first_run_land_icon);
        this.iconBackgroundView = findViewById(R.id.first_run_land_icon_bg);
        // The background is mutated so that colour changes made in resetState touch only this
        // view's copy and not other users of the same drawable. If it is missing or not a
        // GradientDrawable, iconBackground stays null and those colour changes are skipped.
        Drawable bg = this.iconBackgroundView.getBackground();
        GradientDrawable gradientDrawable = null;
        if (bg != null) {
            bg = bg.mutate();
            if (bg instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) bg;
            }
        }
        this.iconBackground = gradientDrawable;
        this.markView = (FirstRunMarkView) findViewById(R.id.first_run_land_mark);
        // Added after the inflated layout so the ripple draws above it; contentView is added last,
        // fills the whole view and draws on top of everything.
        this.rippleView = new RippleView(context, 12.0f);
        addView(this.rippleView);
        this.contentView = new ContentView(context);
        addView(this.contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the icon background to full size, full opacity and white (-1 is 0xFFFFFFFF). The
     * ripple is hidden but keeps its layout space, and the progress chain gets a merge time of 450
     * ms.
     */
    public final void resetState() {
        this.progressChain.setMergeTime(450L);
        this.rippleView.setVisibility(View.INVISIBLE);
        this.iconBackgroundView.setScaleX(1.0f);
        this.iconBackgroundView.setScaleY(1.0f);
        this.iconBackgroundView.setAlpha(1.0f);
        GradientDrawable gradientDrawable = this.iconBackground;
        if (gradientDrawable != null) {
            gradientDrawable.setColor(-1);
        }
        this.markView.resetState();
    }

    /**
     * Writes the centre of view, measured from this view's top-left corner, into fArr[0] and
     * fArr[1], so fArr needs room for two values. Both positions are taken in window coordinates
     * and subtracted. Example: the child sits at window (300, 500) with size 100x40 and this view
     * sits at (100, 200); the result is (50 + 200, 20 + 300) = (250, 320).
     */
    public final void computeCenter(View view, float[] fArr) {
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        view.getLocationInWindow(iArr);
        getLocationInWindow(iArr2);
        fArr[0] = (view.getWidth() / 2.0f) + (iArr[0] - iArr2[0]);
        fArr[1] = (view.getHeight() / 2.0f) + (iArr[1] - iArr2[1]);
    }

    /**
     * j delays only the first pass, in ms. Cancelling first keeps at most one animator and one
     * frame listener alive, and a FrameUpdateListener bound to this view handles every frame.
     */
    public final void startAnimation(long j) {
        cancelAnimation();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(2600L);
        ofFloat.setStartDelay(j);
        ofFloat.setInterpolator(new LinearInterpolator());
        // The 2600 ms linear pass repeats until cancelAnimation.
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.addUpdateListener(new FrameUpdateListener(13, this));
        this.animator = ofFloat;
        ofFloat.start();
    }

    /**
     * The field is cleared and the listeners are removed before cancel, so no further frames reach
     * this view. The icon scale is then reset so the icon rests at normal size whatever frame the
     * animation stopped on. With nothing running, the call only resets the scale.
     */
    public final void cancelAnimation() {
        ValueAnimator valueAnimator = this.animator;
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        this.iconView.setScaleX(1.0f);
        this.iconView.setScaleY(1.0f);
    }
}
