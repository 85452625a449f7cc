/*
 * Renders a self-running mock of an app drawer: a clock screen, an alphabetised list of app rows
 * under letter headers, and a letter index strip down the right edge with a scanning dot. The
 * constructor builds the row list and the letter-to-row map once, and onSizeChanged derives every
 * pixel measure from the display density and the view height. onDraw paints whichever phase the
 * state field selects, then advances state once that phase has run its time. A Choreographer
 * callback invalidates the view each frame, and syncFrameLoop, called from the attach, size and
 * visibility hooks, starts or stops that loop as canAnimate allows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Choreographer;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public final class AppLauncherIndexView extends View implements Choreographer.FrameCallback {
    public static final EasingCurve EASE_OUT = EasingCurve.of(0);
    public static final EasingCurve EASE_IN_OUT = EasingCurve.of(1);
    /**
     * Sidebar symbols from top to bottom; walking this array also sets the order of the row
     * groups, with '#' collecting names that don't start with A–Z.
     */
    public static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    // Ordinals of the 1-based state values held in the state field
    private static final int STATE_IDLE = 0;
    private static final int STATE_CLOCK_PAUSE = 1;
    private static final int STATE_SCAN_LETTERS = 2;
    private static final int STATE_SMOOTH_SCROLL = 3;
    private static final int STATE_CLOCK_FADE_IN = 4;
    public final int backgroundColor;
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint headerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sidebarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint letterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rows in draw order: an OperationResult whose success flag is true is a letter header whose
     * message is the letter, and false is an app row whose message is the app name.
     */
    public final ArrayList<OperationResult> entries = new ArrayList<>();
    /**
     * Maps each letter that has a header to that header's position in entries; letters with no
     * apps are absent.
     */
    public final HashMap<Character, Integer> letterIndex = new HashMap<>();
    public float density;
    public float itemHeight;
    public float headerHeight;
    public float iconSize;
    public float textGap;
    public float paddingStart;
    public float paddingTop;
    public float paddingBottom;
    public float sidebarWidth;
    public float sidebarMargin;
    public float letterTop;
    public float letterBottom;
    public float letterSpacing;
    /**
     * Pixels the list is shifted up; the phases that change it keep it between 0 and
     * maxScrollOffset.
     */
    public float scrollOffset = 0f;
    /**
     * How far the content height exceeds the view height, or 0 if the content fits.
     */
    public float maxScrollOffset = 0f;
    /**
     * Last y of the scan dot, written during the letter scan phase.
     */
    public float indicatorY;
    /**
     * Starts at the first phase; syncFrameLoop sets it back to 1 each time the loop restarts.
     */
    public int state = 1;
    /**
     * System.nanoTime() when the current phase began; each phase measures its progress from here.
     */
    public long startTime;
    public final Choreographer choreographer;
    public boolean enabled = true;
    /**
     * True while a frame callback is posted or about to be reposted.
     */
    public boolean animating;
    /**
     * Delay between frames in ms; 0 posts for the next vsync instead.
     */
    public long frameIntervalMs = 0L;

    public AppLauncherIndexView(Context context, int alpha) {
        super(context, null);
        this.choreographer = Choreographer.getInstance();
        this.backgroundColor = getContext().getColor(R.color.mock_device_background);
        int iconColor = getContext().getColor(R.color.mock_icon_color);
        this.titlePaint.setColor(0xFFFFFFFF);
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        this.titlePaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        this.datePaint.setColor(0xCCFFFFFF);
        this.datePaint.setTextAlign(Paint.Align.LEFT);
        this.headerPaint.setColor(0x99FFFFFF);
        this.headerPaint.setTextAlign(Paint.Align.LEFT);
        this.iconPaint.setColor(iconColor);
        this.dividerPaint.setColor(0x22FFFFFF);
        this.sidebarPaint.setColor(0x7F000000);
        this.letterPaint.setColor(0xFFFFFFFF);
        this.letterPaint.setTextAlign(Paint.Align.CENTER);
        this.letterPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        this.indicatorPaint.setColor(0xFF7FB4FF);
        TreeMap<Character, List<String>> groups = new TreeMap<>();
        for (String appName : Arrays.asList(
                "Apple Music", "Amazon", "Adobe Scan", "Bilibili", "Bitwarden", "Booking",
                "Calculator", "Calendar", "Camera", "Chrome", "Clock", "Contacts",
                "Drive", "Docs", "Discord", "Edge", "Evernote", "Files",
                "Fit", "Firefox", "Facebook", "Gmail", "GitHub", "Google Maps",
                "Google TV", "Google Photos", "HBO Max", "Home options", "Hi-Tech Circuit", "Instagram",
                "IFTTT", "Keep", "Khan Academy", "LinkedIn", "Lightroom", "Messages",
                "Meet", "Maps Go", "Notion", "News", "OneDrive", "Opera",
                "Photos", "Play Store", "PDF Viewer", "Quickoffice", "Reddit", "Recorder",
                "Remote Desktop", "Spotify", "Sheets", "Slides", "Smart Launcher", "Telegram",
                "Translate", "Twitter", "Uber", "VLC", "WhatsApp", "Weather",
                "YouTube", "YT Music", "Zoom", "123 Notes")) {
            // The grouping key is the uppercased first character, so '123 Notes' falls under '#'.
            char first = Character.toUpperCase(appName.charAt(0));
            Object finalFirst = (first >= 'A' && first <= 'Z') ? Character.valueOf(first) : '#';
            // Each group keeps its names in input order; rows are emitted by walking LETTERS, not
            // by the map's own key order.
            groups.computeIfAbsent((Character) finalFirst, key -> new ArrayList<>()).add(appName);
        }
        this.entries.clear();
        this.letterIndex.clear();
        for (char letter : LETTERS) {
            List<String> names = groups.get(letter);
            // Letters without apps get no header and no letterIndex entry.
            if (names == null || names.isEmpty()) continue;
            int headerPos = this.entries.size();
            this.entries.add(new OperationResult(true, String.valueOf(letter)));
            this.letterIndex.put(letter, headerPos);
            for (String name : names) {
                this.entries.add(new OperationResult(false, name));
            }
        }
        // Guarantees a '#' header, empty if no name started outside A–Z, so the sidebar's last
        // symbol always has a target row.
        if (!this.letterIndex.containsKey('#')) {
            int headerPos = this.entries.size();
            this.entries.add(new OperationResult(true, "#"));
            this.letterIndex.put('#', headerPos);
        }
        // Drawing is clipped to the shape the outline provider supplies.
        this.setClipToOutline(true);
        this.setOutlineProvider(new CircleOutlineProvider(this, 4));
    }

    /**
     * Pins t to [0, 1]; used to turn elapsed time into phase progress.
     */
    public static float clamp(float t) {
        return Math.max(0f, Math.min(1f, t));
    }

    /**
     * Draws a translucent rounded pill and the 27 letters, each centred in its own
     * letterSpacing-tall slot from letterTop down; alpha runs 0–1 and scales both the pill and the
     * letters.
     */
    public void drawLetterSidebar(Canvas canvas, int w, float alpha) {
        float sidebarRight = w - this.sidebarMargin;
        float sidebarLeft = sidebarRight - this.sidebarWidth;
        // The pill is a quarter as opaque as the letters: alpha 1 gives 255/4, truncated to 63.
        int pillAlpha = (int) ((alpha * 255f) / 4f);
        this.sidebarPaint.setAlpha(pillAlpha);
        float pillRadius = this.sidebarWidth / 3f;
        // Pads the pill by half a slot beyond the letter band at both ends.
        RectF pill = new RectF(sidebarLeft, this.letterTop - this.letterSpacing / 2f, sidebarRight, this.letterBottom + this.letterSpacing / 2f);
        canvas.drawRoundRect(pill, pillRadius, pillRadius, this.sidebarPaint);
        this.letterPaint.setAlpha((int) (alpha * 255f));
        float centerX = (sidebarLeft + sidebarRight) / 2f;
        Paint.FontMetrics lfm = this.letterPaint.getFontMetrics();
        // Baseline offset that centres the font's top-to-bottom box in the slot; top is negative,
        // so subtracting it moves the baseline down from the slot top.
        float offsetY = (this.letterSpacing - (lfm.bottom - lfm.top)) / 2f - lfm.top;
        for (int i = 0; i < LETTERS.length; i++) {
            float y = this.letterTop + (float) i * this.letterSpacing;
            canvas.drawText(String.valueOf(LETTERS[i]), centerX, y + offsetY, this.letterPaint);
        }
    }

    /**
     * Paints a fixed clock and date centred across the width, plus three placeholder pills below;
     * progress 0–1 sets the opacity of the clock and date text only.
     */
    public void drawClockHeader(Canvas canvas, int w, int h, float progress) {
        TextPaint clockPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        clockPaint.setColor(0xFFFFFFFF);
        clockPaint.setTextSize(40f * this.density);
        clockPaint.setTextAlign(Paint.Align.LEFT);
        clockPaint.setAlpha((int) (255f * progress));
        // datePaint is shared, so this alpha stays set after the call.
        this.datePaint.setAlpha((int) (255f * progress));
        String clockText = "12:00";
        String dateText = "Mon, Jan 1";
        float clockWidth = clockPaint.measureText(clockText);
        float dateWidth = this.datePaint.measureText(dateText);
        // Clock baseline at 28% of the height and the date 18dp below it; the pills start at 44%
        // of the height and repeat every 48dp.
        float clockY = (float) h * 0.28f;
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        canvas.drawText(clockText, ((float) w - clockWidth) / 2f, clockY, clockPaint);
        canvas.drawText(dateText, ((float) w - dateWidth) / 2f, clockY + 18f * this.density, this.datePaint);
        Paint pastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pastPaint.setColor(0x55FFFFFF);
        float startX = this.paddingStart;
        float y = (float) h * 0.44f;
        float itemW = 80f * this.density;
        float itemH = 34f * this.density;
        float corner = 12f * this.density;
        for (int i = 0; i < 3; ++i) {
            float cy = y + i * 48 * this.density;
            canvas.drawRoundRect(startX, cy, startX + itemW, cy + itemH, corner, corner, pastPaint);
        }
        canvas.restore();
    }

    /**
     * Lays out every row from the top, headers headerHeight tall and apps itemHeight tall,
     * starting at paddingTop minus scrollOffset; rows outside the view are still drawn and left to
     * the clip.
     */
    public void drawEntries(Canvas canvas, int w, int h) {
        float iconX = this.paddingStart;
        float handleX = this.paddingStart + this.iconSize + this.textGap;
        int scrollBounceSave = canvas.save();
        // Content stops short of the sidebar plus a margin on each side of it, so rows never draw
        // under the letter strip.
        float contentRight = (float) w - (this.sidebarMargin * 2f + this.sidebarWidth);
        canvas.clipRect(0f, 0f, contentRight, (float) h);
        float y = this.paddingTop - this.scrollOffset;
        for (OperationResult item : this.entries) {
            if (item.success) {
                // Header text sits 6dp above the row's bottom, where the divider line is drawn.
                float baseline = y + this.headerHeight - 6f * this.density;
                canvas.drawText(item.message, this.paddingStart, baseline, this.headerPaint);
                y += this.headerHeight;
                float lineY = y;
                canvas.drawLine(this.paddingStart, lineY, contentRight - this.paddingStart, lineY, this.dividerPaint);
                continue;
            }
            float centerY = y + this.itemHeight / 2f;
            float iconCorner = 8f * this.density;
            canvas.drawRoundRect(iconX, centerY - this.iconSize / 2f, iconX + this.iconSize, centerY + this.iconSize / 2f, iconCorner, iconCorner, this.iconPaint);
            // Approximates a vertically centred baseline by dropping 35% of the text size below
            // the row centre.
            float textY = centerY + this.titlePaint.getTextSize() * 0.35f;
            canvas.drawText(item.message, handleX, textY, this.titlePaint);
            y += this.itemHeight;
        }
        canvas.restoreToCount(scrollBounceSave);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Stops the loop when it was cancelled, or the view has no size or can't be seen; removing
        // the callback here keeps a stopped view from being redrawn.
        if (!this.animating || !this.canAnimate()) {
            this.animating = false;
            this.choreographer.removeFrameCallback(this);
            return;
        }
        // Each frame only invalidates; onDraw does the timing and the phase changes.
        this.invalidate();
        if (!this.animating) {
            return;
        }
        // Reposts itself so one frame leads to the next; with an interval set, frames come at
        // least frameIntervalMs apart.
        if (this.frameIntervalMs <= 0L) {
            this.choreographer.postFrameCallback(this);
        } else {
            this.choreographer.postFrameCallbackDelayed(this, this.frameIntervalMs);
        }
    }

    /**
     * True only when enabled, laid out with a non-zero size, the window VISIBLE (0), and the view
     * and its ancestors shown.
     */
    public boolean canAnimate() {
        return this.enabled
                && this.getWidth() > 0
                && this.getHeight() > 0
                && this.getWindowVisibility() == 0
                && this.isShown();
    }

    /**
     * Reconciles the loop with canAnimate. It starts the loop from phase 1 with a fresh startTime,
     * but only if the loop isn't already running, so callbacks aren't posted twice. Otherwise it
     * removes any pending callback.
     */
    public void syncFrameLoop() {
        if (this.canAnimate()) {
            if (!this.animating) {
                this.animating = true;
                this.state = 1;
                this.startTime = System.nanoTime();
                if (this.frameIntervalMs <= 0L) {
                    this.choreographer.postFrameCallback(this);
                } else {
                    this.choreographer.postFrameCallbackDelayed(this, this.frameIntervalMs);
                }
            }
        } else {
            this.animating = false;
            this.choreographer.removeFrameCallback(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.syncFrameLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the loop before detaching so no callback fires for a detached view.
        this.animating = false;
        this.choreographer.removeFrameCallback(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        canvas.drawColor(this.backgroundColor);
        // Demo cycle: clock, list slides in, index scan, fling, clock slides back
        switch (MathUtils.ordinalOf(this.state)) {
            case STATE_IDLE: {
                this.drawClockHeader(canvas, w, h, 1f);
                break;
            }
            case STATE_CLOCK_PAUSE: {
                float raw = (float) (System.nanoTime() - this.startTime);
                float t = EASE_OUT.getInterpolation(AppLauncherIndexView.clamp(raw / 900_000_000f));
                // Eased progress is inverted so alpha runs from 1 to 0 over 900ms, fading the
                // clock while the list and sidebar slide up from 35% of the height to rest; e.g.
                // alpha 0.5 on a 1000px view shifts them 175px.
                t = 1f - t;
                float alpha = t;
                this.drawClockHeader(canvas, w, h, alpha);
                canvas.save();
                canvas.translate(0f, (float) h * alpha * 0.35f);
                // scrollOffset is zeroed only when this phase ends, so the list slides in at
                // whatever offset the previous cycle left.
                this.drawEntries(canvas, w, h);
                this.drawLetterSidebar(canvas, w, 1f);
                canvas.restore();
                break;
            }
            case STATE_SCAN_LETTERS: {
                float raw = (float) (System.nanoTime() - this.startTime);
                // The scan lasts 1.2s; the dot travels from the centre of the first slot to the
                // centre of the last along the EASE_IN_OUT curve.
                float t = AppLauncherIndexView.clamp(raw / 1_200_000_000f);
                float eased = EASE_IN_OUT.getInterpolation(t);
                this.drawEntries(canvas, w, h);
                float topY = this.letterTop + this.letterSpacing * 0.5f;
                float bottomY = this.letterBottom - this.letterSpacing * 0.5f;
                float scanY = topY + (bottomY - topY) * eased;
                this.indicatorY = scanY;
                // Slot under the dot, clamped to 0–26; e.g. scanY at letterTop plus 2.5 slots
                // gives slot 2, 'C'.
                int letterSlot = Math.min(LETTERS.length - 1, Math.max(0, (int) ((scanY - this.letterTop) / this.letterSpacing)));
                char currentLetter = LETTERS[letterSlot];
                Integer targetIndex = this.letterIndex.get(Character.valueOf(currentLetter));
                // Letters with no header have no target, so the list holds still while the dot
                // passes them.
                if (targetIndex != null) {
                    // Sums paddingTop and the heights of the rows above the header, the offset
                    // that puts that header at the view's top edge, then clamps it to the scroll
                    // range.
                    float targetScroll = this.paddingTop;
                    for (int i = 0; i < targetIndex; ++i) {
                        targetScroll += this.entries.get(i).success ? this.headerHeight : this.itemHeight;
                    }
                    targetScroll = Math.max(0f, Math.min(this.maxScrollOffset, targetScroll));
                    // Closes 20% of the remaining gap per drawn frame, so the list trails the dot;
                    // e.g. from 0 toward 100 it goes 20, 36, 48.8. The step therefore depends on
                    // the frame rate.
                    this.scrollOffset += (targetScroll - this.scrollOffset) * AppLauncherIndexView.clamp(0.2f);
                }
                this.drawLetterSidebar(canvas, w, 1f);
                float sidebarRight = (float) w - this.sidebarMargin;
                float indCX = (sidebarRight - this.sidebarWidth + sidebarRight) / 2f;
                float indR = 5.5f * this.density;
                canvas.drawCircle(indCX, scanY, indR, this.indicatorPaint);
                break;
            }
            case STATE_CLOCK_FADE_IN: {
                float raw = (float) (System.nanoTime() - this.startTime);
                float t = EASE_OUT.getInterpolation(clamp(raw / 900_000_000f));
                // Mirror of the slide-in over 900ms: alpha rises from 0 to 1, pushing the list up
                // by as much as 35% of the height while the sidebar fades out. The clock fades in
                // on top; it is drawn after the restore so it isn't shifted.
                float alpha = t;
                float clockPush = (float) h * alpha * 0.35f;
                canvas.save();
                canvas.translate(0f, -clockPush);
                this.drawEntries(canvas, w, h);
                this.drawLetterSidebar(canvas, w, 1f - alpha);
                canvas.restore();
                this.drawClockHeader(canvas, w, h, alpha);
                break;
            }
            case STATE_SMOOTH_SCROLL: {
                float raw = (float) (System.nanoTime() - this.startTime);
                // Fling over 1.2s: speed falls linearly from 700dp/s to 0, and each frame adds a
                // 1/60 s step, so at density 2 the first frame moves about 23.3px; the offset
                // stops at either end of the scroll range.
                float t = clamp(raw / 1_200_000_000f);
                t = 1f - t;
                float scrollVelocity = t * (700f * this.density);
                float delta = scrollVelocity / 60f;
                this.scrollOffset = Math.max(0f, Math.min(this.maxScrollOffset, this.scrollOffset + delta));
                this.drawEntries(canvas, w, h);
                this.drawLetterSidebar(canvas, w, 1f);
            }
        }
        // Phase changes are checked after drawing, so the frame that crosses a duration still
        // draws the outgoing phase.
        long elapsed = System.nanoTime() - this.startTime;
        // Each case stores the next state value and restarts startTime once its phase has run its
        // time. Under the ordinal mapping above, the order from idle is clock pause, letter scan,
        // smooth scroll, clock fade-in and back to idle.
        switch (MathUtils.ordinalOf(this.state)) {
            case STATE_CLOCK_PAUSE: {
                if (elapsed > 900_000_000L) {
                    // Starts the scan from the top of the list.
                    this.scrollOffset = 0f;
                    this.state = 3;
                    this.startTime = System.nanoTime();
                }
                break;
            }
            case STATE_SMOOTH_SCROLL: {
                if (elapsed > 1_200_000_000L) {
                    this.state = 5;
                    this.startTime = System.nanoTime();
                }
                break;
            }
            case STATE_IDLE: {
                if (elapsed > 300_000_000L) {
                    this.state = 2;
                    this.startTime = System.nanoTime();
                }
                break;
            }
            case STATE_SCAN_LETTERS: {
                if (elapsed > 1_200_000_000L) {
                    this.state = 4;
                    this.startTime = System.nanoTime();
                }
                break;
            }
            case STATE_CLOCK_FADE_IN: {
                if (elapsed > 900_000_000L) {
                    this.state = 1;
                    this.startTime = System.nanoTime();
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // All sizes are dp values scaled by density; headers reuse the icon size as their height.
        this.density = this.getResources().getDisplayMetrics().density;
        this.itemHeight = 44f * this.density;
        this.iconSize = 22f * this.density;
        this.headerHeight = this.iconSize;
        this.textGap = 8f * this.density;
        this.paddingStart = 18f * this.density;
        this.paddingTop = 12f * this.density;
        this.paddingBottom = 28f * this.density;
        this.titlePaint.setTextSize(16f * this.density);
        this.datePaint.setTextSize(12f * this.density);
        this.headerPaint.setTextSize(11f * this.density);
        this.sidebarWidth = 20f * this.density;
        this.sidebarMargin = 8f * this.density;
        // The letter band spans 20%–85% of the height in 27 equal slots; e.g. h = 1000 gives 200
        // to 850 and slots about 24.07px tall.
        this.letterTop = (float) h * 0.2f;
        this.letterBottom = (float) h * 0.85f;
        this.letterSpacing = (this.letterBottom - this.letterTop) / (float) LETTERS.length;
        this.letterPaint.setTextSize(7.5f * this.density);
        // Content height is both paddings plus every row height, the same sum drawEntries walks.
        float total = this.paddingTop + this.paddingBottom;
        for (OperationResult item : this.entries) {
            total += item.success ? this.headerHeight : this.itemHeight;
        }
        this.maxScrollOffset = Math.max(0f, total - (float) h);
        // A first non-zero size can make canAnimate true, so the loop may start here.
        this.syncFrameLoop();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Shown or hidden changes here and in the window hook start or stop the loop.
        this.syncFrameLoop();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.syncFrameLoop();
    }

    /**
     * Negative intervals become 0, meaning every vsync. A running loop is stopped and restarted so
     * the new delay applies to the next post; the restart also sends the demo back to phase 1.
     */
    public void setFrameIntervalMs(long intervalMs) {
        this.frameIntervalMs = Math.max(0L, intervalMs);
        if (this.animating) {
            this.animating = false;
            this.choreographer.removeFrameCallback(this);
            this.syncFrameLoop();
        }
    }
}
