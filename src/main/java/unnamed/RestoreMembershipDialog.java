/*
 * Shows a full-screen, non-cancelable dialog whose whole view tree is built in code, either in a
 * loading state with a pulsing ring or in a result state with an optional bullet list and one or
 * two buttons. ensureDialog builds the tree once, and every later call reuses it. showLoading and
 * showResult each drop pending timed runnables, reset fading views and fill the views. They then
 * show the dialog, configure its window and animate the card in, in that order. reset dismisses
 * the dialog and clears its state, and destroy also drops the dialog; all timed work goes through
 * one main-looper Handler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class RestoreMembershipDialog {
    /**
     * Null until ensureDialog runs and again after destroy; both show methods call ensureDialog
     * first.
     */
    public Dialog dialog;
    /**
     * MessageRunnable in mode 1, paired with hideRunnable in mode 0. reset and the start of each
     * show call remove both from handler, so none queued for an earlier state runs over a newer
     * one.
     */
    public final MessageRunnable closeRunnable;
    public final Activity activity;
    public LinearLayout contentLayout;
    /**
     * Appended to the detail text by buildSupportText when non-empty; reset sets it back to null.
     */
    public String supportKey;
    public PulseView iconRingView;
    public TextView secondaryButton;
    public boolean dismissPending;
    public TextView messageView;
    public TextView detailView;
    public StatusIconView successView;
    public TextView sectionTitleView;
    public final MessageRunnable hideRunnable;
    /**
     * Bound to the main looper, so the runnables it removes are ones queued for the UI thread.
     */
    public final Handler handler;
    public Runnable pendingTask;
    public Runnable restoreCallback;
    
    public LinearLayout benefitsLayout;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView primaryButton;
    public int statusCode;

    /**
     * Only creates the handler and the two runnables; no view exists until ensureDialog runs.
     */
    public RestoreMembershipDialog(Activity activity) {
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = new MessageRunnable(this, 0);
        closeRunnable = new MessageRunnable(this, 1);
        this.activity = activity;
    }

    /**
     * Cancels any running message animation so the fade starts from the current alpha. It then
     * fades to transparent over 180 ms and runs a CallbackTask built with n and 18 at the end. It
     * does nothing before the views exist.
     */
    public static void fadeOutMessage(RestoreMembershipDialog restoreMembershipDialog, int n) {
        TextView messageView = restoreMembershipDialog.messageView;
        if (messageView == null) {
            return;
        }
        messageView.animate().cancel();
        restoreMembershipDialog.messageView.animate().alpha(0.0f).setDuration(180L).withEndAction(new CallbackTask(restoreMembershipDialog, n, 18)).start();
    }

    /**
     * Snaps the card to 96% scale and zero alpha, then animates it to full size and opacity over
     * 180 ms. Cancelling first makes a repeat call restart the entrance rather than stack on it.
     */
    public final void animateIn() {
        LinearLayout contentLayout = this.contentLayout;
        if (contentLayout == null) {
            return;
        }
        contentLayout.animate().cancel();
        this.contentLayout.setScaleX(0.96f);
        this.contentLayout.setScaleY(0.96f);
        this.contentLayout.setAlpha(0.0f);
        this.contentLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180L).start();
    }

    /**
     * Rounded card shape with 30 dp corners and a 1 dp stroke; b picks between two fill and stroke
     * colour pairs. showLoading passes true, while showResult and ensureDialog pass false.
     */
    public final GradientDrawable createCardBackground(final boolean b) {
        final GradientDrawable gradientDrawable = MathUtils.createGradientDrawable(0);
        gradientDrawable.setCornerRadius((float)dpToPx(30.0f));
        gradientDrawable.setColor(b ? -1838354 : -2892068);
        gradientDrawable.setStroke(this.dpToPx(1.0f), b ? 1431036882 : 520093696);
        return gradientDrawable;
    }

    /**
     * Transparent shape with 18 dp corners and a 1 dp stroke in the accent colour, which is also
     * used for the filled button, the bullets and the progress tint. The outline primary button
     * and the secondary button share it.
     */
    public final GradientDrawable createOutlineBackground() {
        final GradientDrawable gradientDrawable = MathUtils.createGradientDrawable(0);
        gradientDrawable.setCornerRadius((float)this.dpToPx(18.0f));
        gradientDrawable.setColor(0);
        gradientDrawable.setStroke(this.dpToPx(1.0f), -16741512);
        return gradientDrawable;
    }

    /**
     * Returns string resource n alone when supportKey is null or empty. Otherwise the text is
     * followed by a blank line and the support-key string formatted with supportKey.
     */
    public final String buildSupportText(final int n) {
        final Activity activity = this.activity;
        String s = activity.getString(n);
        final String supportKey = this.supportKey;
        if (supportKey != null && !supportKey.isEmpty()) {
            s = AppUtils2.concat(s, "\n\n").append(activity.getString(R.string.restore_membership_support_key, new Object[] { this.supportKey })).toString();
        }
        return s;
    }

    /**
     * Returns to a blank state but keeps the built views: it clears the flag and key, removes both
     * timed runnables and resets the ring. It dismisses only a showing dialog, which also fires
     * the DismissListener set in ensureDialog.
     */
    public final void reset() {
        this.dismissPending = false;
        this.supportKey = null;
        this.handler.removeCallbacks(hideRunnable);
        this.handler.removeCallbacks(closeRunnable);
        final PulseView iconRingView = this.iconRingView;
        if (iconRingView != null) {
            iconRingView.reset();
        }
        final Dialog dialog = this.dialog;	
        if (dialog != null && dialog.isShowing()) {	
            this.dialog.dismiss();
        }
    }

    /** Resets the dialog and drops the built one, so none of it outlives the activity. */
    public final void destroy() {
        reset();
        this.dialog = null;
    }

    /**
     * Scales by display density and rounds to the nearest pixel; at density 2.75, 30 dp gives
     * 82.5, which rounds to 83 px.
     */
    public final int dpToPx(final float n) {
        return Math.round(n * this.activity.getResources().getDisplayMetrics().density);
    }

    public final void ensureDialog() {
        // Builds the view tree only once, so every view field is non-null after the first call and
        // later calls reuse the same views.
        if (this.dialog == null) {

			Context context = this.activity; 

			this.dialog = new Dialog(context);
			// Feature 1 drops the title bar; window features must be requested before the
			// setContentView call at the end.
			this.dialog.requestWindowFeature(1);
			
			// Full-window root behind the card; being clickable and focusable, it takes touches
			// that miss the card.
			FrameLayout snowflakeView = new FrameLayout(context);
	
			snowflakeView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			snowflakeView.setBackgroundColor(-1728053248); 
			snowflakeView.setClickable(true);
			snowflakeView.setFocusable(true);				

			contentLayout = new LinearLayout(context);

			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			// Clips children to the rounded background outline so nothing draws past the corners.
			contentLayout.setClipToOutline(true);
			contentLayout.setPadding(dpToPx(24), dpToPx(28), dpToPx(24), dpToPx(22));
			contentLayout.setBackground(createCardBackground(false));
			contentLayout.setClickable(true);
			contentLayout.setFocusable(true);

			final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			final int availableWidth = screenWidth - dpToPx(64);
			// The max of the two mins always equals min(availableWidth, 420 dp), so the card takes
			// the screen width less 64 dp, capped at 420 dp, with no lower bound. For example,
			// 1080 px at density 3 gives 1080 − 192 = 888, under the 1260 cap, so the card is 888
			// px.
			final int cardWidth = Math.max(Math.min(dpToPx(280), availableWidth), Math.min(availableWidth, dpToPx(420)));
			final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth, -2);
			layoutParams.gravity = 17;
			snowflakeView.addView(contentLayout, layoutParams);

			titleView = new TextView(context);
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextColor(-16311785);
			titleView.setTextSize(20);
			titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			titleView.setIncludeFontPadding(false);
			contentLayout.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

			// A 108 dp slot that stacks the ring, the progress bar and the status icon on top of
			// each other; the show methods choose which of them are visible.
			final FrameLayout frameLayout2 = new FrameLayout(context);
			final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, dpToPx(108));
			layoutParams5.topMargin = dpToPx(14);
			contentLayout.addView(frameLayout2, layoutParams5);

			iconRingView = new PulseView(context);
			frameLayout2.addView(iconRingView, new FrameLayout.LayoutParams(-1, -1));

			progressBar = new ProgressBar(context);
			progressBar.setIndeterminate(true);
			progressBar.setIndeterminateTintList(ColorStateList.valueOf(-16741512));
			final FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(dpToPx(54), dpToPx(54));
			layoutParams7.gravity = 17;
			frameLayout2.addView(this.progressBar, layoutParams7);

			successView = new StatusIconView(context);
			final FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(dpToPx(74), dpToPx(74));
			layoutParams8.gravity = 17;
			frameLayout2.addView(successView, layoutParams8);
			
			messageView = new TextView(context);
			messageView.setGravity(Gravity.CENTER);
			messageView.setTextColor(-15718878);
			messageView.setTextSize(15.0f);
			messageView.setLineSpacing((float)dpToPx(2.0f), 1.0f);
			messageView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			contentLayout.addView(messageView, new LinearLayout.LayoutParams(-1, -2));

			detailView = new TextView(context);
			detailView.setGravity(17);
			detailView.setTextColor(-12297642);
			detailView.setTextSize(13.0f);
			detailView.setLineSpacing((float)dpToPx(2.0f), 1.0f);
			// Selectable, so the detail text, including any support-key line, can be copied.
			detailView.setTextIsSelectable(true);
			final LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(-1, -2);
			layoutParams13.topMargin = dpToPx(10.0f);
			contentLayout.addView((View)this.detailView, (ViewGroup.LayoutParams)layoutParams13);

			sectionTitleView = new TextView(context);
			sectionTitleView.setTextColor(-15718878);
			sectionTitleView.setTextSize(13.0f);
			sectionTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			final LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(-1, -2);
			layoutParams14.topMargin = dpToPx(18.0f);
			this.contentLayout.addView((View)this.sectionTitleView, (ViewGroup.LayoutParams)layoutParams14);

			(benefitsLayout = new LinearLayout(context)).setOrientation(1);
			final LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(-1, -2);
			layoutParams15.topMargin = dpToPx(8.0f);
			contentLayout.addView((View)this.benefitsLayout, (ViewGroup.LayoutParams)layoutParams15);

			primaryButton = new TextView(context);
			primaryButton.setGravity(Gravity.CENTER);
			primaryButton.setTextSize(15.0f);
			primaryButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			primaryButton.setMinHeight(dpToPx(50.0f));
			primaryButton.setPadding(dpToPx(16.0f), 0, dpToPx(16.0f), 0);
			final LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(-1, dpToPx(52.0f));
			layoutParams16.topMargin = dpToPx(20.0f);
			contentLayout.addView((View)this.primaryButton, (ViewGroup.LayoutParams)layoutParams16);

			secondaryButton = new TextView(context);
			secondaryButton.setGravity(Gravity.CENTER);
			secondaryButton.setTextSize(15.0f);
			secondaryButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			secondaryButton.setMinHeight(dpToPx(46.0f));
			secondaryButton.setPadding(dpToPx(16.0f), 0, dpToPx(16.0f), 0);
			// Starts hidden; only showResult with a non-zero secondary label makes it visible.
			secondaryButton.setVisibility(View.GONE);
			final LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(-1, dpToPx(48.0f));
			layoutParams17.topMargin = dpToPx(8.0f);
			contentLayout.addView((View)secondaryButton, (ViewGroup.LayoutParams)layoutParams17);

			this.dialog.setContentView((View)snowflakeView, new ViewGroup.LayoutParams(-1, -1));
			// Set once here, so it fires on every dismissal, including one made by reset.
			this.dialog.setOnDismissListener(new DismissListener(1, this));
        }
    }

    /**
     * Hides the button and clears its listener so an action from an earlier state can't fire; it
     * is a no-op before ensureDialog.
     */
    public final void hideSecondaryButton() {
        final TextView secondaryButton = this.secondaryButton;
        if (secondaryButton != null) {
            secondaryButton.setVisibility(8);
            this.secondaryButton.setOnClickListener((View.OnClickListener)null);
        }
    }

    /**
     * Stretches the dialog window edge to edge with no dim, returning early when there is no
     * dialog or window. Both show methods call it right after dialog.show().
     */
    public final void configureWindow() {
        final Dialog dialog = this.dialog;
        final Window window = (dialog == null) ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // Transparent window background, so only the root view's translucent colour shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(2);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
		View view = window.getDecorView(); 
		view.setPadding(0, 0, 0, 0);
		view.setFitsSystemWindows(false);
		// Adds View's layout-stable (256), layout-hide-navigation (512) and layout-fullscreen
		// (1024) flags, letting content lay out under the system bars.
		view.setSystemUiVisibility(view.getSystemUiVisibility() | 1024 | 512 | 256);
		
		// Edits a copy of the current attributes and applies it in a single setAttributes call.
		final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
		attributes.copyFrom(window.getAttributes());
		
		attributes.width = -1;
		attributes.height = -1;
		attributes.gravity = 48 | 8388611;
		attributes.dimAmount = 0.0f;
		// Clears bit 2 on the copy as well, since setAttributes replaces the flags cleared on the
		// window above.
		attributes.flags &= ~2;
		// Lay out in screen and inset decor, draw system bar backgrounds
		attributes.flags |=  65536 | 256 | -2147483648;
		
		// Cutout handling differs by API level: 30 and up uses one helper, 28 and 29 use another,
		// and older releases skip it.
		if(Build.VERSION.SDK_INT >= 30){
			ApiCompat.enableCutoutMode(attributes);
		}else if(Build.VERSION.SDK_INT >= 28){
			CompatHelper2.allowCutoutArea(attributes);
		}
		window.setAttributes(attributes);
		window.setLayout(-1, -1);
    }

    /**
     * Restores full opacity after cancelling animations, so a fadeOutMessage cut short by a new
     * state can't leave text invisible.
     */
    public final void resetAnimatedViews() {
        final TextView messageView = this.messageView;
        if (messageView != null) {
            messageView.animate().cancel();
            this.messageView.setAlpha(1.0f);
        }
        final TextView detailView = this.detailView;
        if (detailView != null) {
            detailView.animate().cancel();
            this.detailView.setAlpha(1.0f);
        }
    }

    /**
     * Back presses and touches outside the card no longer close the dialog; both show methods call
     * this each time.
     */
    public final void disableCancelable() {
        final Dialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * When b is true, the button is filled in the accent colour with white text; when false, it is
     * an outline button with accent text. ensureDialog must have run first, because primaryButton
     * is used without a null check.
     */
    public final void showPrimaryButton(final int text, final View.OnClickListener onClickListener, final boolean b) {
        this.primaryButton.setText(text);
        this.primaryButton.setTextColor(b ? -1 : -16748703);
        final GradientDrawable background;
		if(b){
        background = MathUtils.createGradientDrawable(0);
        background.setCornerRadius((float)this.dpToPx(18.0f));
        background.setColor(-16741512);
        background.setStroke(this.dpToPx(1.0f), 855638016);
		} else {
        background = this.createOutlineBackground();
		}
        this.primaryButton.setBackground(background);
        this.primaryButton.setOnClickListener(onClickListener);
        // Fades in over 220 ms only when the button is not already VISIBLE, so restyling a shown
        // button doesn't flicker.
        if (this.primaryButton.getVisibility() != 0) {
            this.primaryButton.setAlpha(0.0f);
            this.primaryButton.setVisibility(0);
            this.primaryButton.animate().alpha(1.0f).setDuration(220L).start();
        }
    }

    /**
     * Switches to the result state: n is the primary label and runnable its action, while n2 is
     * the secondary label, with 0 meaning no secondary button. restoreDialogConfig.benefits must
     * be non-null, because its length is read directly.
     */
    public final void showResult(final RestoreDialogConfig restoreDialogConfig, final int n, final Runnable runnable, final int n2, final Runnable secondaryAction) {
        this.ensureDialog();
        this.dismissPending = false;
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.closeRunnable);
        this.resetAnimatedViews();
        this.disableCancelable();
        if (this.contentLayout != null) {
            this.contentLayout.setBackground(this.createCardBackground(false));
        }
        // Hides the progress bar and puts the status icon in state 1; the ring is hidden and reset
        // below.
        this.progressBar.setVisibility(8);
        final StatusIconView successView = this.successView;
        successView.state = 1;
        successView.invalidate();
        this.successView.setVisibility(0);
        this.iconRingView.setVisibility(8);
        this.iconRingView.reset();
        this.titleView.setText(restoreDialogConfig.title);
        this.messageView.setText(restoreDialogConfig.message);
        this.detailView.setText(this.buildSupportText(restoreDialogConfig.detail));
        final int[] benefits = restoreDialogConfig.benefits;
        // A non-empty array rebuilds the list from scratch, and removeAllViews keeps rows from an
        // earlier call from piling up. An empty array hides both the list and its title.
        if (benefits.length > 0) {
            this.sectionTitleView.setVisibility(0);
            this.sectionTitleView.setText(restoreDialogConfig.sectionTitle);
            this.benefitsLayout.removeAllViews();
            this.benefitsLayout.setVisibility(0);
            for (int length = benefits.length, i = 0; i < length; ++i) {
                final int text = benefits[i];
                final Activity activity = this.activity;
                final LinearLayout row = new LinearLayout(activity);
                row.setOrientation(0);
                row.setGravity(48);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.bottomMargin = this.dpToPx(7.0f);
                row.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                // A 6 dp oval bullet, pushed down 7 dp and kept 9 dp before the text.
                final View view = new View(activity);
                final GradientDrawable background = new GradientDrawable();
                background.setShape(1);
                background.setColor(-16741512);
                view.setBackground(background);
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.dpToPx(6.0f), this.dpToPx(6.0f));
                layoutParams2.topMargin = this.dpToPx(7.0f);
                layoutParams2.setMarginEnd(this.dpToPx(9.0f));
                row.addView((View)view, (ViewGroup.LayoutParams)layoutParams2);
                final TextView textView = new TextView(activity);
                textView.setText(text);
                textView.setTextColor(-11376797);
                textView.setTextSize(12.0f);
                textView.setLineSpacing((float)this.dpToPx(1.0f), 1.0f);
                // Zero width with weight 1 gives the text all the space left after the bullet, so
                // long items wrap.
                row.addView((View)textView, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, -2, 1.0f));
                this.benefitsLayout.addView(row);
            }
        }
        else {
            this.sectionTitleView.setVisibility(8);
            this.benefitsLayout.setVisibility(8);
        }
        // ButtonClickListener takes mode 0 here, 1 for the secondary button and 2 in showLoading.
        this.showPrimaryButton(n, new ButtonClickListener(this, runnable, 0), true);
        if (n2 != 0) {
            final ButtonClickListener button = new ButtonClickListener(this, secondaryAction, 1);
            this.secondaryButton.setText(n2);
            this.secondaryButton.setTextColor(-16748703);
            this.secondaryButton.setBackground(this.createOutlineBackground());
            this.secondaryButton.setOnClickListener((View.OnClickListener)button);
            this.secondaryButton.setVisibility(0);
        }
        else {
            this.hideSecondaryButton();
        }
        // The dialog is shown first, then its window is configured and the entrance animation
        // starts.
        this.dialog.show();
        this.configureWindow();
        this.animateIn();
    }

    /**
     * A result whose only button is labelled close; task runs through the primary button's
     * listener.
     */
    public final void showDefaultResult(final RestoreDialogConfig restoreDialogConfig, final Runnable task) {
        this.showResult(restoreDialogConfig, R.string.restore_membership_close, task, 0, null);
    }

    /**
     * Switches to the loading state. text and text2 are the title and message resources, and n is
     * the detail resource passed through buildSupportText. n2 is the primary label, and runnable
     * its action through listener mode 2.
     */
    public final void showLoading(final int text, final int text2, final int n, final int n2, final Runnable runnable) {
        this.ensureDialog();
        this.dismissPending = false;
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.closeRunnable);
        this.resetAnimatedViews();
        this.disableCancelable();
        if (this.contentLayout != null) {
            this.contentLayout.setBackground(this.createCardBackground(true));
        }
        // The progress bar stays hidden here too; the status icon in state 2 and the pulsing ring
        // fill the slot.
        this.progressBar.setVisibility(8);
        final StatusIconView successView = this.successView;
        successView.state = 2;
        successView.invalidate();
        this.successView.setVisibility(0);
        this.iconRingView.setVisibility(0);
        final PulseView pulseView = this.iconRingView;
        // Resets the ring, zeroes its progress and stores a fresh 1200 ms animator from 0 to 1.
        // With no repeat count set, it plays once, feeding frames through a FrameUpdateListener
        // built with 25.
        pulseView.reset();
        pulseView.progress = 0.0f;
        final ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
        pulseView.pulseAnimator = animator;
        animator.setDuration(1200L);
        ((ValueAnimator)pulseView.pulseAnimator).addUpdateListener(new FrameUpdateListener(25, pulseView));
        ((ValueAnimator)pulseView.pulseAnimator).start();
        // Hides the bullet list, its title and the secondary button, so only one button shows
        // while loading.
        this.sectionTitleView.setVisibility(8);
        this.benefitsLayout.setVisibility(8);
        this.hideSecondaryButton();
        this.titleView.setText(text);
        this.messageView.setText(text2);
        this.detailView.setText(this.buildSupportText(n));
        this.showPrimaryButton(n2, new ButtonClickListener(this, runnable, 2), true);
        this.dialog.show();
        this.configureWindow();
        this.animateIn();
    }
}
