/*
 * Custom view that draws a terminal-prompt preview. reload reads theme and terminal settings from
 * the app container, builds the prompt into header lines, body lines and a cursor variant of the
 * body, loads the typeface, and invalidates. onDraw paints the header lines in the accent color
 * and then the body lines below them. scheduleRedraw posts refreshTask 600 ms later only while the
 * view is usable, and the scheduled flag stops duplicate posts. Attach, visibility and size
 * callbacks reschedule, detach cancels, and a configuration change reloads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

/** Preview of the terminal prompt, refreshed by a delayed task while the view is visible. */
public final class TextPreviewView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorPalette palette;
    public String[] plainLines;
    public String[] cursorLines;
    public String[] leadingLines;
    public Typeface typeface;
    /**
     * Drives the text size in onDraw: width × fontScale / 360, capped at 18% of the height.
     */
    public int fontScale = 13;
    public boolean compact;
    public String sequence = "dna";
    public boolean enabled = true;
    public boolean useCursor = true;
    /**
     * Set when refreshTask is posted and cleared when it is cancelled; while it is true,
     * scheduleRedraw won't post again.
     */
    public boolean scheduled;
    /**
     * A single instance is kept so that removeCallbacks cancels exactly the runnable that
     * postDelayed queued.
     */
    public final DispatchRunnable4 refreshTask = new DispatchRunnable4(19, this);

    public TextPreviewView(Context context) {
        super(context, null, 0);
        // Loading in the constructor ensures palette, the line arrays and the typeface are set
        // before any onDraw.
        reload();
    }

    public final void reload() {
        AppContainer graph = AppContainer.instance;
        LauncherPrefs theme = ((ServiceRegistry2) graph).get(LauncherPrefs.class);
        Context context = getContext();
        int themeId = LauncherPrefs.getThemeColor();
        String themeName = theme.getThemeColorSource();
        boolean compactMode = this.compact;
        boolean dark = ThemeColors.isDarkMode(context);
        palette = new ColorPalette(
                ColorResolver.resolveColor(context, themeId, themeName), dark, compactMode);
        TerminalSettings s = ((ServiceRegistry2) graph).get(TerminalSettings.class);
        CacheStore cache = CacheStore.getInstance();
        PromptContext ctx = ContextChecks.createPromptContext(getContext(), s,
                System.currentTimeMillis(),
                (Long) cache.getWithFallback(0L, "cli_last_login_ms"));
        // The view's sequence must be put on the context before buildPrompt runs, so that the
        // built prompt reflects it.
        ctx.sequence = sequence;
        PromptParts rendered = TerminalPrompt.buildPrompt((String) s.promptStyle.getValue(), ctx);
        String body = (String) rendered.body;
        String leading = (String) rendered.header;
        // Guarded because splitting an empty string yields one empty element, which would draw a
        // blank line and push the body down one row.
        leadingLines = leading.isEmpty() ? new String[0] : leading.split("\n");
        plainLines = body.split("\n");
        // append the cursor glyph to the last line of the plain version
        String withCursor = body.concat(" \u258f");
        cursorLines = withCursor.split("\n");
        typeface = FontLoader.load(getContext(), s.usesPresetFont(), 2, 400);
        invalidate();
    }

    /** Posts the refresh task only while the view is enabled, attached, shown and sized; cancels it otherwise. */
    public final void scheduleRedraw() {
        // Any one failing condition (disabled, detached, hidden, window not visible or zero size)
        // cancels a pending refresh instead of posting.
        if (!enabled || !isAttachedToWindow() || !isShown()
                || getWindowVisibility() != View.VISIBLE
                || getWidth() <= 0 || getHeight() <= 0) {
            scheduled = false;
            removeCallbacks(refreshTask);
            return;
        }
        // Repeated callbacks, such as several size changes, post the task only once.
        if (!scheduled) {
            scheduled = true;
            postDelayed(refreshTask, 600L);
        }
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        reload();
        scheduleRedraw();
    }

    @Override public final void onDetachedFromWindow() {
        // Clearing the flag lets scheduleRedraw post again after the view is reattached.
        scheduled = false;
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        scheduleRedraw();
    }

    @Override public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        scheduleRedraw();
    }

    @Override public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        scheduleRedraw();
    }

    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the palette, text and typeface, for example after a dark-mode switch; it does
        // not reschedule.
        reload();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example for a 720×200 view with fontScale 13: pad = 28.8, and fontPx =
        // min(720·13/360 = 26, 200·0.18 = 36) = 26.
        final float pad = getWidth() * 0.04f;
        final float fontPx = Math.min(getWidth() * fontScale / 360f, getHeight() * 0.18f);

        canvas.drawColor(palette.pageBackgroundColor);
        paint.setTypeface(typeface);
        paint.setTextSize(fontPx);

        // ascent() is negative, so subtracting it lowers the first baseline until the top of the
        // text sits 4% of the height below the top edge.
        final float startY = getHeight() * 0.04f - paint.ascent();

        // leading lines
        paint.setColor(palette.accentColor);
        float y = startY;
        for (String l : leadingLines) {
            canvas.drawText(l, pad, y, paint);
            // y carries over into the body loop, so the body starts one font spacing below the
            // last header line.
            y += paint.getFontSpacing();
        }
        // block prompt
        paint.setColor(palette.textColor);
        // useCursor picks the variant whose last line ends in the cursor glyph.
        for (String l : useCursor ? cursorLines : plainLines) {
            canvas.drawText(l, pad, y, paint);
            y += paint.getFontSpacing();
        }
    }
}
