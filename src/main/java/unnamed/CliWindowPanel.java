/*
 * A side drawer that lists the console sessions from ConsoleManager and slides in from the left or
 * right while the host's container shifts the other way and a scrim fades in behind it. setSide
 * checks the side and stops any running animators. For an open side it sizes the panel to 41% of
 * the host width and rebuilds the rows through refresh, then either jumps to the end state or runs
 * a slide whose frames and end are handled by SlideUpdateListener and SlideAnimatorListener.
 * refresh skips all work until a theme is set and while lockState is held, and it disables the
 * "new" header once eight sessions exist.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class CliWindowPanel extends LinearLayout {
    private static final int ANIM_OPEN_MS = 220;
    private static final int PANEL_LOCK_RELEASED = 0;
    private static final float SCRIM_ALPHA = 0.2f;

    public final TerminalPanel host;
    public final FrameLayout container;
    public final View scrim;
    public final LinearLayout listContainer;
    public final LinearLayout header;
    public final TextView newLabel;
    public final TextView proLabel;
    public final TextView limitLabel;
    public ColorPalette theme;
    public Typeface typeface;
    /**
     * One of "left", "right" or "none"; setSide refuses any other value, and refresh uses "right"
     * to right-align row text.
     */
    public String side = "none";
    public int lockState = PANEL_LOCK_RELEASED;
    /**
     * Ended rather than cancelled in setSide and on detach, so it jumps to its final value and its
     * end callbacks still run before a new slide starts.
     */
    public ValueAnimator pendingAnimator;
    /**
     * Id of the window whose row is collapsing before it is closed; 0 while no removal runs.
     */
    public int removingId;
    /**
     * Non-null while a slide animation owns the panel; a new setSide cancels it so two slides
     * never drive the container at once.
     */
    public ValueAnimator slideAnimator;

    public CliWindowPanel(Context context, TerminalPanel host, FrameLayout container, View scrim) {
        super(context);
        this.host = host;
        this.container = container;
        this.scrim = scrim;

        setOrientation(VERTICAL);
        setVisibility(GONE);
        setPadding(dp(4), dp(8), dp(4), dp(8));

        // The scroll view takes weight 1 with zero height, so it fills whatever height the header
        // and limit label leave, and they stay pinned at the bottom.
        ScrollView scroll = new ScrollView(context);
        this.listContainer = new LinearLayout(context);
        this.listContainer.setOrientation(VERTICAL);
        scroll.addView(this.listContainer);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        this.header = new LinearLayout(context);
        this.header.setGravity(Gravity.CENTER_VERTICAL);
        this.header.setMinimumHeight(dp(48));
        // These labels are built before anything assigns the typeface field, so createTextView
        // hands them the field's current value, which is still null here.
        this.newLabel = createTextView();
        this.proLabel = createTextView();
        this.proLabel.setText(R.string.cli_window_pro);
        this.proLabel.setTextSize(10.0f);
        this.newLabel.setText(R.string.cli_window_new);
        this.header.addView(this.newLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.header.addView(this.proLabel);
        this.header.setOnClickListener(new ClickDispatcher3(5, this, host));
        addView(this.header);

        this.limitLabel = createTextView();
        this.limitLabel.setText(R.string.cli_windows_limit);
        this.limitLabel.setTextSize(11.0f);
        addView(this.limitLabel);

        scrim.setBackgroundColor(-16777216);
        // The scrim starts invisible and gone; only setSide makes it visible and fades it toward
        // SCRIM_ALPHA.
        scrim.setAlpha(0.0f);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(new ClickListener(8, this));
    }

    public final TextView createTextView() {
        TextView tv = new TextView(getContext());
        tv.setTypeface(this.typeface);
        tv.setTextSize(12.0f);
        return tv;
    }

    public final boolean isAnimating() {
        return this.slideAnimator != null;
    }

    /** While locked (lockState not released), the panel ignores row and header clicks. */
    public final boolean isLocked() {
        return this.lockState != PANEL_LOCK_RELEASED;
    }

    public final int dp(int dp) {
        // Rounds density times dp to whole pixels, e.g. density 2.75 and 4 dp give 11.0, so 11 px.
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    public final boolean setSide(String newSide, boolean animate) {
        // An unknown side returns false before any animator or state is touched.
        if (!newSide.equals("left") && !newSide.equals("right") && !newSide.equals("none")) {
            return false;
        }
        boolean isClosing = newSide.equals("none");
        if (this.pendingAnimator != null) {
            this.pendingAnimator.end();
        }
        if (this.slideAnimator != null) {
            this.slideAnimator.cancel();
            this.slideAnimator = null;
        }
        this.side = newSide;
        if (!isClosing) {
            // The input gives up focus and the keyboard before the panel slides in.
            this.host.dismissInput();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            // Uses the Gravity constants LEFT (3) or RIGHT (5), combined with TOP (48), so the
            // panel hugs the chosen edge.
            lp.gravity = (this.side.equals("left") ? 3 : 5) | 48;
            // With a host width of 1080 this gives round(442.8) = 443 px.
            lp.width = Math.round((float) this.host.getWidth() * 0.41f);
            setLayoutParams(lp);
            setVisibility(VISIBLE);
            this.scrim.setVisibility(VISIBLE);
            // Rows are rebuilt on every open, so the list reflects the sessions as they are at
            // that moment.
            refresh();
        }
        // The container moves away from the panel: for a 1080 px host, "left" shifts it +442.8 px
        // and "right" shifts it −442.8 px, while closing returns it to 0.
        float targetTranslation = isClosing ? 0.0f : ((float) this.host.getWidth()) * 0.41f * ((float) (!this.side.equals("left") ? -1 : 1));
        // Starting values come from the live views, so a slide that reverses mid-way continues
        // from where the cancelled one stopped instead of snapping.
        float startTranslation = this.container.getTranslationX();
        float startAlpha = this.scrim.getAlpha();
        float targetAlpha = isClosing ? 0.0f : SCRIM_ALPHA;
        // A global animator duration scale of 0 (animations turned off in system settings) forces
        // the jump path even when animate is true.
        boolean animated = animate && Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f;
        if (!animated) {
            this.container.setTranslationX(targetTranslation);
            this.scrim.setAlpha(targetAlpha);
            this.slideAnimator = null;
            // In the jump path the panel and scrim are hidden right away on close; the animated
            // path leaves them visible while the slide runs.
            if (this.side.equals("none")) {
                setVisibility(GONE);
                this.scrim.setVisibility(GONE);
            }
            return true;
        }
        this.slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.slideAnimator.setDuration(isClosing ? 180 : ANIM_OPEN_MS);
        this.slideAnimator.setInterpolator(new DecelerateInterpolator());
        this.slideAnimator.addUpdateListener(new SlideUpdateListener(this, startTranslation, targetTranslation, startAlpha, targetAlpha));
        this.slideAnimator.addListener(new SlideAnimatorListener(this, 1));
        this.slideAnimator.start();
        return true;
    }

    public final void refresh() {
        // While the theme is still null or the panel is locked, nothing is rebuilt and the old
        // rows stay as they are.
        if (this.theme != null && this.lockState == PANEL_LOCK_RELEASED) {
            setBackgroundColor(this.theme.dark ? -15395563 : -921103);
            // Every call discards and recreates all rows, so listeners from earlier builds are
            // dropped with their views.
            this.listContainer.removeAllViews();
            boolean alignRight = this.side.equals("right");
            for (Object item : ConsoleManager.INSTANCE.getSessionInfos()) {
                CliWindowInfo info = (CliWindowInfo) item;
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(6), dp(8), dp(2), dp(8));
                row.setMinimumHeight(dp(56));

                LinearLayout column = new LinearLayout(getContext());
                column.setOrientation(VERTICAL);

                TextView title = createTextView();
                TextView prompt = createTextView();
                TextView lines = createTextView();
                TextView close = createTextView();

                title.setText(info.title);
                prompt.setText(info.prompt);
                prompt.setSingleLine(true);
                prompt.setEllipsize(TextUtils.TruncateAt.END);
                prompt.setTextSize(10.0f);
                lines.setText(getContext().getString(R.string.cli_window_lines, info.lineCount));
                lines.setTextSize(10.0f);

                TextView[] labels = {title, prompt, lines};
                for (TextView view : labels) {
                    view.setTextColor(this.theme.textColor);
                    view.setGravity(alignRight ? 5 : 3);
                    column.addView(view);
                }

                close.setText("×");
                close.setTextSize(20.0f);
                close.setTextColor(this.theme.textColor);
                close.setGravity(Gravity.CENTER);
                // The close button carries the window title in its content description, so each
                // close control is announced with the window it closes.
                close.setContentDescription(getContext().getString(R.string.cli_window_close, info.title));

                row.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                row.addView(close, new LayoutParams(dp(40), dp(48)));

                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius((float) dp(6));
                bg.setColor(0);
                // Only the active session gets an accent outline; the other rows keep a
                // transparent fill with no border.
                if (info.active) {
                    bg.setStroke(dp(1), this.theme.accentColor);
                }
                row.setBackground(bg);
                row.setOnClickListener(new ClickDispatcher3(6, this, info));
                // The close tap is given the row view too, so it can act on that row, not only on
                // the session info.
                close.setOnClickListener(new ItemClickAdapter(this, row, info, 2));
                this.listContainer.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            ConsoleManager manager = ConsoleManager.INSTANCE;
            int windowCount;
            // The session count is read while holding the manager's lock, matching how the
            // manager's list is guarded.
            synchronized (manager) {
                windowCount = manager.sessions.size();
            }
            // At eight or more sessions the header stops taking clicks, drops to 40% alpha, and
            // the limit notice appears.
            boolean limitReached = windowCount >= 8;
            this.header.setEnabled(!limitReached);
            this.header.setAlpha(limitReached ? 0.4f : 1.0f);
            this.limitLabel.setVisibility(limitReached ? VISIBLE : GONE);
            TerminalPanel host = this.host;
            CliController controller = host.host;
            // With no controller attached, the membership state is read directly; otherwise
            // through the controller's Pro check (the same billing state).
            boolean pro = controller == null
                    ? LauncherPrefs.isProUser()
                    : controller.readyState.isPro();
            // The "pro" tag is shown only to users without Pro.
            this.proLabel.setVisibility(pro ? GONE : VISIBLE);
            this.newLabel.setTextColor(this.theme.accentColor);
            this.proLabel.setTextColor(this.theme.accentColor);
            this.limitLabel.setTextColor(this.theme.textColor);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The slide is cancelled so it stops touching the container and scrim after the panel
        // leaves the window.
        if (this.slideAnimator != null) {
            this.slideAnimator.cancel();
            this.slideAnimator = null;
        }
        if (this.pendingAnimator != null) {
            this.pendingAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
