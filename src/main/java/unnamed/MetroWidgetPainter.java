/*
 * Draws the contents of launcher tiles onto a Canvas: a clock, a date, a notification list with a
 * count badge, a music tile with artwork and transport controls, and a weather tile with vector
 * icons and a forecast. One set of paints, paths and rects is created per instance and reused by
 * every call, so each method sets colour and size before drawing, and anything it leaves unset
 * carries over from the previous call. Most sizes scale from the smaller tile side through
 * padding(), and small text uses sp/dp display metrics. paintMusic and paintNotifications also
 * leave hit-test geometry behind in barRects, barIcons, barCount and badgeBounds for callers to
 * read after drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MetroWidgetPainter {
    /**
     * Shared by every label and hint; each method resets its colour and size, and applyFont sets
     * its typeface.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only for the large clock digits; its colour is set once in the constructor and never
     * changed.
     */
    public final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill paint for glyphs and weather icons; paintCloud draws with whatever colour is already on
     * it.
     */
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch path that is reset before each triangle or bolt shape is built.
     */
    public final Path iconPath = new Path();
    public final Rect textBounds = new Rect();
    public final RectF bounds = new RectF();
    /**
     * Tap areas for up to three music control slots, filled by paintMusic; entries at or past
     * barCount keep stale values from earlier calls.
     */
    public final RectF[] barRects = {new RectF(), new RectF(), new RectF()};
    /**
     * Slot code for each entry in barRects at the same index (16, 512 or 32, as noted in
     * paintMusic).
     */
    public final long[] barIcons = new long[3];
    /**
     * Number of valid entries in barRects/barIcons; it stays 0 when the tile is idle, in S mode or
     * without a control band.
     */
    public int barCount;
    /**
     * Text box of the last badge drawn; paintNotifications empties it first, so it stays empty
     * when no badge is drawn.
     */
    public final RectF badgeBounds = new RectF();
    // Scratch objects TileView's photo and music drawing reuse.
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF destRect = new RectF();
    public final Rect sourceRect = new Rect();
    public final Path path = new Path();

    /**
     * White (-1) is set here once because paintClock never sets a colour on timePaint.
     */
    public MetroWidgetPainter() {
        this.timePaint.setColor(-1);
    }

    /**
     * Ten percent of the smaller side, e.g. a 200x100 tile gets 10 px padding.
     */
    public static float padding(int width, int height) {
        return Math.min(width, height) * 0.1f;
    }

    /**
     * Scales by scaledDensity so the user's font size setting applies, e.g. 12 sp at 2.0 gives 24
     * px.
     */
    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The time paint gets the typeface for 300 and the text paint the one for 400; paintClock does
     * not call this, so its fonts come from an earlier call.
     */
    public void applyFont(Context context) {
        Typeface timeTypeface = LauncherBackupUtils.getFontTypeface(context, 300);
        this.timePaint.setTypeface(timeTypeface);
        Typeface typeface = LauncherBackupUtils.getFontTypeface(context, 400);
        this.textPaint.setTypeface(typeface);
    }

    public void paintClock(Canvas canvas, Context context, int width, int height) {
        Date date = new Date();
        String time = new SimpleDateFormat("", Locale.getDefault()).format(date);
        float timeSize = Math.min(width, height) * 0.54f;
        TextPaint paint = this.timePaint;
        paint.setTextSize(timeSize);
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyph box on
        // height/2: ascent -40 and descent 10 give a baseline at height/2 + 15.
        float timeY = height / 2f - (paint.ascent() + paint.descent()) / 2f;
        // The time is centred horizontally by measuring the formatted string.
        float timeX = (width - paint.measureText(time)) / 2f;
        canvas.drawText(time, timeX, timeY, paint);
        // The weekday abbreviation sits at the bottom left, inset 8 dp and 5 dp above the bottom
        // edge plus the descent.
        String day = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
        TextPaint tp = this.textPaint;
        tp.setColor(-1);
        tp.setTextSize(spToPx(context, 12.0f));
        float inset = 8.0f * context.getResources().getDisplayMetrics().density;
        // Clamped to 1 so ellipsize still gets a positive width on very narrow tiles.
        float maxW = Math.max(width - 2 * inset, 1.0f);
        CharSequence label = TextUtils.ellipsize(day, tp, maxW, TextUtils.TruncateAt.END);
        canvas.drawText(label, 0, label.length(), inset,
                height - 5.0f * context.getResources().getDisplayMetrics().density - tp.descent(), tp);
    }

    /**
     * Three overlapping discs above a rectangle that gives a flat base; with size 100 at (0,0) the
     * rect spans x -38..34 and y 8..44.
     */
    public void paintCloud(Canvas canvas, float cx, float cy, float size) {
        float puffR = size * 0.34f;
        float cloudLeft = cx - size * 0.38f;
        float cloudRight = cx + puffR * 1.0f;
        float bottom = cy + size * 0.44f;
        Paint paint = this.iconPaint;
        canvas.drawCircle(cloudLeft, cy + size * 0.1f, puffR, paint);
        canvas.drawCircle(cx + puffR, cy + size * 0.12f, size * 0.3f, paint);
        canvas.drawCircle(cx, cy - size * 0.08f, size * 0.44f, paint);
        canvas.drawRect(cloudLeft, cy + size * 0.08f, cloudRight, bottom, paint);
    }

    public void paintBadge(Canvas canvas, Context context, int count, DisplayMode mode, int width, int height, float padding) {
        // A zero or negative count draws nothing and leaves badgeBounds unchanged.
        if (count <= 0) {
            return;
        }
        TextPaint paint = this.textPaint;
        paint.setColor(-1);
        // In S mode the text is 0.42*0.6 = 0.252 of the smaller side, and 22 sp otherwise.
        paint.setTextSize(mode == DisplayMode.S ? Math.min(width, height) * 0.42f * 0.6f : spToPx(context, 22.0f));
        // Counts above 99 show as "99+" so the badge width stays bounded.
        String s = count > 99 ? "99+" : String.valueOf(count);
        float tw = paint.measureText(s);
        float th = paint.getTextSize();
        float right = width - padding;
        float left = right - tw;
        // Subtracting the negative ascent puts the top of the glyphs at padding, so the top
        // computed next equals padding.
        float baseline = padding - paint.ascent();
        float top = baseline + paint.ascent();
        float bottom = baseline + paint.descent();
        // The badge is right-aligned to width - padding, and its bounds cover the text's
        // ascent-to-descent box.
        this.badgeBounds.set(left, top, left + tw, bottom);
        canvas.drawText(s, left, baseline, paint);
    }

    public void paintDate(Canvas canvas, int width, int height, float padding) {
        Paint paint = this.textPaint;
        paint.setColor(-1);
        // Large text at 42% of the smaller side, drawn at the bottom left with its descent kept
        // above the bottom padding.
        paint.setTextSize(Math.min(width, height) * 0.42f);
        String format = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        Paint paint2 = paint;
        canvas.drawText(format, padding, height - padding - paint.descent(), paint2);
    }

    /**
     * Despite the name, the text is only centred vertically; it is left-aligned at padding and
     * ellipsized to fit between the paddings.
     */
    public void paintCentered(Canvas canvas, Context context, String hint, int width, int height, float padding) {
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(-1);
        textPaint.setTextSize(spToPx(context, 12.0f));
        float maxWidth = Math.max(width - padding * 2.0f, 1.0f);
        CharSequence text = TextUtils.ellipsize(hint, textPaint, maxWidth, TextUtils.TruncateAt.END);
        float baseline = height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, 0, text.length(), padding, baseline, textPaint);
    }

    public void paintMusic(Canvas canvas, Context context, DisplayMode mode, TileContent content, Drawable artwork) {
        float controlsHeight;
        applyFont(context);
        // Reset before the early returns so the idle and S paths never leave control slots from a
        // previous call.
        this.barCount = 0;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float padding = padding(width, height);
        boolean hasMusic = content.hasMusic;
        String subtitle = content.subtitle;
        long iconMask = content.flags;
        if (!hasMusic) {
            paintCentered(canvas, context, context.getString(R.string.metro_music_idle), width, height, padding);
            return;
        }
        DisplayMode displayMode = DisplayMode.S;
        int secondaryIconCount = 0;
        // The slot count decides only whether a control band is reserved: a null or S mode gets
        // none, M counts just play/pause, and every other mode counts back, play/pause and
        // forward.
        if (mode != null && mode != displayMode) {
            if (mode == DisplayMode.M) {
                secondaryIconCount = AppUtils5.hasBit9(iconMask) ? 1 : 0;
            } else {
                boolean hasPreviousSlot = (iconMask & 16L) != 0;
                if (hasPreviousSlot) {
                    secondaryIconCount = 1;
                }
                boolean hasPlayPauseSlot = AppUtils5.hasBit9(iconMask);
                if (hasPlayPauseSlot) {
                    secondaryIconCount++;
                }
                boolean hasNextSlot = (iconMask & 32L) != 0;
                if (hasNextSlot) {
                    secondaryIconCount++;
                }
            }
        }
        if (secondaryIconCount == 0) {
            controlsHeight = 0.0f;
        } else {
            // The band is 32% of the height capped at 44 dp, e.g. height 300 at density 2 gives
            // min(96, 88) = 88 px.
            controlsHeight = Math.min(height * 0.32f, context.getResources().getDisplayMetrics().density * 44.0f);
        }
        if (artwork != null) {
            // Artwork is square at the top left; outside S mode it shrinks to leave the control
            // band free below it.
            int artworkSize = mode == displayMode ? Math.min(width, height) : Math.round(Math.min(width, height - controlsHeight));
            artwork.setBounds(0, 0, artworkSize, artworkSize);
            artwork.draw(canvas);
        }
        // S mode shows only the artwork with a centred play/pause glyph, so no control slots are
        // recorded.
        if (mode == displayMode) {
            boolean isPlaying = content.isPlaying;
            paintPlayPauseGlyph(width * 0.5f, height * 0.5f, Math.min(width, height) * 0.22f, canvas, isPlaying);
            return;
        }
        // The text column starts one padding to the right of the artwork, or at padding when there
        // is none.
        float textX2 = artwork == null ? padding : Math.min(width, height - controlsHeight) + padding;
        float textWidth = width - textX2 - padding;
        // Title and subtitle are drawn only when the column is wider than a quarter of the tile.
        if (textWidth > width * 0.25f) {
            TextPaint textPaint = this.textPaint;
            textPaint.setColor(-1);
            textPaint.setTextSize(spToPx(context, 13.0f));
            float y = padding - textPaint.ascent();
            String track = content.title;
            String track2 = track == null ? "" : track;
            float maxWidth = Math.max(textWidth, 1.0f);
            CharSequence icons = TextUtils.ellipsize(track2, textPaint, maxWidth, TextUtils.TruncateAt.END);
            canvas.drawText(icons, 0, icons.length(), textX2, y, textPaint);
            if (!TextUtils.isEmpty(subtitle)) {
                textPaint.setColor(-855638017);
                textPaint.setTextSize(spToPx(context, 12.0f));
                // The subtitle baseline sits one 12 sp line height plus 4 sp below the title
                // baseline.
                float subtitleStart = y + (spToPx(context, 4.0f) + (textPaint.descent() - textPaint.ascent()));
                CharSequence subtitleText = TextUtils.ellipsize(subtitle, textPaint, Math.max(textWidth, 1.0f), TextUtils.TruncateAt.END);
                canvas.drawText(subtitleText, 0, subtitleText.length(), textX2, subtitleStart, textPaint);
            }
        }
        this.barCount = 0;
        RectF[] barRects = this.barRects;
        long[] barIcons = this.barIcons;
        // Slot codes: 16 = skip back, 512 = play/pause, 32 = skip forward
        if (!(controlsHeight <= 0.0f)) {
            // Only W and L get skip buttons in the bar; other modes with a band get just
            // play/pause.
            boolean showSecondaryIcons = mode == DisplayMode.W || mode == DisplayMode.L;
            if (showSecondaryIcons && (iconMask & 16) != 0) {
                this.barCount = 0 + 1;
                barIcons[0] = 16L;
            }
            if (AppUtils5.hasBit9(iconMask)) {
                int i2 = this.barCount;
                this.barCount = i2 + 1;
                barIcons[i2] = 512L;
            }
            if (showSecondaryIcons && (iconMask & 32) != 0) {
                int i3 = this.barCount;
                this.barCount = i3 + 1;
                barIcons[i3] = 32L;
            }
            if (this.barCount != 0) {
                // Slots split the full width evenly, e.g. width 300 with 3 icons gives 0-100,
                // 100-200 and 200-300, each spanning the bottom band.
                float slotW = (float) width / this.barCount;
                for (int slot = 0; slot < this.barCount; slot++) {
                    barRects[slot].set(slot * slotW, height - controlsHeight, (slot + 1) * slotW, height);
                }
            }
        }
        boolean isPlaying2 = content.isPlaying;
        for (int slot2 = 0; slot2 < this.barCount; slot2++) {
            RectF r = barRects[slot2];
            float cx = r.centerX();
            float cy = r.centerY();
            // Each glyph is scaled to 26% of the slot's shorter side.
            float half = Math.min(r.width(), r.height()) * 0.26f;
            long cell = barIcons[slot2];
            if (cell == 512) {
                paintPlayPauseGlyph(cx, cy, half, canvas, isPlaying2);
            } else {
                boolean isNext = cell == 32;
                Paint iconPaint = this.iconPaint;
                iconPaint.setColor(-1);
                // dir mirrors one skip shape: +1 points the triangle right with the bar on its
                // right, -1 the reverse.
                float dir = isNext ? 1.0f : -1.0f;
                float th = half;
                Path iconPath = this.iconPath;
                iconPath.reset();
                iconPath.moveTo(cx - dir * half * 0.8f, cy - th);
                iconPath.lineTo(cx + dir * th * 0.4f, cy);
                iconPath.lineTo(cx - dir * th * 0.8f, cy + th);
                iconPath.close();
                canvas.drawPath(iconPath, iconPaint);
                float barW = th * 0.28f;
                float h = th * 0.5f;
                float barX = isNext ? cx + h : cx - h - barW;
                canvas.drawRect(barX, cy - th, barX + barW, cy + th, iconPaint);
            }
        }
    }

    public void paintNotifications(Canvas canvas, Context context, DisplayMode mode, TileContent content) {
        applyFont(context);
        // Cleared first so that a missing permission or a zero count leaves no stale badge area.
        badgeBounds.setEmpty();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float padding = padding(width, height);
        if (!content.permitted) {
            paintCentered(canvas, context, context.getString(R.string.metro_notification_permission), width, height, padding);
            return;
        }
        List<String> lines = content.notifications;
        // If the mode allows no rows or there are no lines, only the count badge is drawn.
        int rows = CollectionUtils.maxNotificationLines(mode);
        if (lines.isEmpty() || rows == 0) {
            paintBadge(canvas, context, content.count, mode, width, height, padding);
            return;
        }
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(-1);
        textPaint.setTextSize(spToPx(context, 12.0f));
        // One row is the 12 sp text height plus 4 sp of spacing.
        float lineHeight = (textPaint.descent() - textPaint.ascent()) + spToPx(context, 4.0f);
        float wrapW = Math.max(width - 2 * padding, 1.0f);
        int rows2 = Math.min(rows, lines.size());
        float baseline = height - padding - textPaint.descent();
        for (int row = rows2 - 1; row >= 0; row--) {
            CharSequence line = TextUtils.ellipsize(lines.get(row), textPaint, wrapW, TextUtils.TruncateAt.END);
            canvas.drawText(line, 0, line.length(), padding, baseline, textPaint);
            baseline -= lineHeight;
        }
        // The badge is drawn last so it sits over the list at the top right.
        paintBadge(canvas, context, content.count, mode, width, height, padding);
    }

    public void paintPlayPauseGlyph(float cx, float cy, float r, Canvas canvas, boolean isPlaying) {
        Paint iconPaint = this.iconPaint;
        iconPaint.setColor(-1);
        // Playing shows two pause bars 0.34r wide with outer edges at ±0.55r, e.g. r = 10 gives x
        // spans cx-5.5..cx-2.1 and cx+2.1..cx+5.5.
        if (isPlaying) {
            float barRight = r * 0.34f;
            float leftX = cx - 0.55f * r;
            canvas.drawRect(leftX, cy - r, leftX + barRight, cy + r, iconPaint);
            float rightX = cx + 0.55f * r;
            canvas.drawRect(rightX - barRight, cy - r, rightX, cy + r, iconPaint);
            return;
        }
        // Not playing shows a play triangle from x cx-0.5r to its tip at cx+0.8r.
        Path iconPath = this.iconPath;
        iconPath.reset();
        iconPath.moveTo(cx - 0.5f * r, cy - r);
        iconPath.lineTo(cx + 0.8f * r, cy);
        iconPath.lineTo(cx - 0.5f * r, cy + r);
        iconPath.close();
        canvas.drawPath(iconPath, iconPaint);
    }

    public void paintWeather(Canvas canvas, Context context, DisplayMode mode, TileContent content) {
        applyFont(context);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float padding = padding(width, height);
        int condition = content.weatherStatus;
        // A status of 0 is treated as 1 and shows the loading hint.
        if (condition == 0) {
            condition = 1;
        }
        WeatherCondition weather = content.weatherCondition;
        DisplayMode displayMode = DisplayMode.S;
        // The full layout runs only for statuses 3, 4, 5 and 10, and only when weather data is
        // present; anything else gets a cloud placeholder plus a hint.
        if ((condition != 3 && condition != 4 && condition != 5 && condition != 10) || weather == null) {
            float r = Math.min(width, height) * (mode == displayMode ? 0.26f : 0.18f);
            float ox = mode == displayMode ? width / 2f : padding + r;
            float oy = mode == displayMode ? height / 2f : padding + r;
            paintWeatherIcon(canvas, 2, ox, oy, r, -1, -855638017);
            if (mode == displayMode) {
                return;
            }
            int kind = condition;
            // Status 1 maps to loading, 5 to error (reached only when data is null), 6 to not
            // configured, 7 to quota, 8 to locked, and any other value to pick city.
            int str = (kind == 1) ? R.string.metro_weather_loading : (kind != 5) ? (kind != 6) ? (kind != 7) ? (kind != 8) ? R.string.metro_weather_pick_city : R.string.metro_weather_locked : R.string.metro_weather_quota : R.string.metro_weather_not_configured : R.string.metro_weather_error;
            String hint = context.getString(str);
            paintCentered(canvas, context, hint, width, height, padding);
            return;
        }
        // The icon box is 34% of the smaller side in S mode and 30% otherwise, with the icon
        // centred one padding plus half the box from the top left.
        float iconBox = Math.min(width, height) * (mode == displayMode ? 0.34f : 0.3f);
        float iconHalf = iconBox / 2.0f;
        float ox2 = padding + iconHalf;
        float oy2 = ox2;
        paintWeatherIcon(canvas, WeatherCondition.toIconType(weather.conditionCode), ox2, oy2, iconHalf, -1, -855638017);
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(-1);
        textPaint.setTextSize(Math.min(width, height) * (mode == displayMode ? 0.38f : 0.42f));
        String tempText = LauncherUtils4.formatDegrees(weather.temperature);
        // In S mode the temperature sits at the bottom; otherwise its baseline is one text height
        // below the icon box.
        float baseline = mode == displayMode ? height - padding - textPaint.descent() : padding + iconBox + (textPaint.descent() - textPaint.ascent());
        canvas.drawText(tempText, padding, baseline, textPaint);
        if (mode == displayMode) {
            return;
        }
        // Subtracting 0.35 of the large paint's negative ascent moves this line below the
        // temperature before the text size drops to 12 sp.
        float highLowY = spToPx(context, 4.0f) + baseline - textPaint.ascent() * 0.35f;
        textPaint.setColor(-855638017);
        textPaint.setTextSize(spToPx(context, 12.0f));
        float lineHeight = spToPx(context, 4.0f) + (textPaint.descent() - textPaint.ascent());
        float y = drawWrappedLine(padding, highLowY, lineHeight, width, canvas, context.getString(R.string.metro_weather_high_low, LauncherUtils4.formatDegrees(weather.high), LauncherUtils4.formatDegrees(weather.low)));
        DisplayMode w = DisplayMode.W;
        if (mode == w || mode == DisplayMode.L) {
            y = drawWrappedLine(padding, y, lineHeight, width, canvas, context.getString(R.string.metro_weather_feels, LauncherUtils4.formatDegrees(weather.feelsLike)));
        }
        if (mode == DisplayMode.L) {
            // Forecast icons are sized from the row height and raised so they sit roughly level
            // with each row's text.
            float forecastIconSize = lineHeight * 0.32f;
            List<DailyForecast> dailyForecasts = weather.dailyForecasts;
            for (DailyForecast forecast : dailyForecasts) {
                textPaint.setColor(-855638017);
                String dayText = forecast.date;
                try {
                    // Dates are parsed as yyyy-MM-dd in a fixed US locale and shown as the weekday
                    // in the user's locale; unparseable text is drawn as-is.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dayText);
                    if (parsedDate != null) {
                        dayText = new SimpleDateFormat("EEE", Locale.getDefault()).format(parsedDate);
                    }
                } catch (ParseException e) {
                    // Keep the raw date text when it cannot be parsed
                }
                canvas.drawText(dayText, padding, y, textPaint);
                int dayIcon = WeatherCondition.toIconType(forecast.condition);
                float iconCx = width * 0.5f;
                float iconCy = y - forecastIconSize * 0.4f;
                paintWeatherIcon(canvas, dayIcon, iconCx, iconCy, forecastIconSize, -1, -855638017);
                textPaint.setColor(-1);
                String highLowText = context.getString(R.string.metro_weather_high_low, LauncherUtils4.formatDegrees(forecast.high), LauncherUtils4.formatDegrees(forecast.low));
                // The high/low text is right-aligned by measuring it after its colour is set.
                canvas.drawText(highLowText, width - padding - textPaint.measureText(highLowText), y, textPaint);
                y += lineHeight;
            }
        }
        String condText = content.weatherDetail;
        // Status 5 and 10 replace the detail text with fixed messages; a null detail becomes empty
        // and then draws nothing.
        if (condition == 5) {
            condText = context.getString(R.string.metro_weather_expired);
        } else if (condition == 10) {
            condText = context.getString(R.string.metro_weather_paused);
        } else if (condText == null) {
            condText = "";
        }
        if (condText.isEmpty()) {
            return;
        }
        // Status 5 draws the status line at full colour, and every other status uses the muted
        // colour.
        textPaint.setColor(condition == 5 ? -1 : -855638017);
        textPaint.setTextSize(spToPx(context, 12.0f));
        CharSequence statusLabel = TextUtils.ellipsize(condText, textPaint, Math.max(width - padding * 2, 1.0f), TextUtils.TruncateAt.END);
        float statusBaseline = height - padding - textPaint.descent();
        canvas.drawText(statusLabel, 0, statusLabel.length(), padding, statusBaseline, textPaint);
    }

    public void paintWeatherIcon(Canvas canvas, int type, float cx, float cy, float r, int color, int mutedColor) {
        float ph;
        float pw;
        Paint p = this.iconPaint;
        // Every shape uses color; mutedColor is only used by the fallback disc for unknown types.
        p.setColor(color);
        int icon = type;
        switch (icon) {
            case 0:
                canvas.drawCircle(cx, cy, r * 0.62f, p);
                return;
            case 1:
                // The small disc is drawn first so the cloud drawn after it covers its lower left.
                canvas.drawCircle(cx + r * 0.30f, cy - r * 0.28f, r * 0.40f, p);
                paintCloud(canvas, cx, cy + r * 0.16f, r);
                return;
            case 2:
                paintCloud(canvas, cx, cy, r);
                return;
            case 3:
                ph = r * 0.14f;
                pw = r * 0.80f;
                int i = 0;
                while (i < 3) {
                    // Three horizontal strips 0.14r thick, starting at cy-0.4r and spaced 0.4r
                    // apart.
                    float py = (cy - r * 0.40f) + i * r * 0.40f;
                    canvas.drawRect(cx - pw, py, cx + pw, py + ph, p);
                    i++;
                }
                return;
            case 4:
                paintCloud(canvas, cx, cy - r * 0.22f, r);
                ph = r * 0.14f;
                for (int i2 = 0; i2 < 3; i2++) {
                    float rx = (cx - r * 0.48f) + i2 * r * 0.48f;
                    // Three thin vertical streaks 0.48r apart under a cloud raised by 0.22r.
                    canvas.drawRect(rx, cy + r * 0.46f, rx + ph, cy + r * 0.92f, p);
                }
                return;
            case 5:
                paintCloud(canvas, cx, cy - r * 0.22f, r);
                for (int i3 = 0; i3 < 3; i3++) {
                    canvas.drawCircle((cx - r * 0.44f) + i3 * r * 0.44f, cy + r * 0.66f, r * 0.12f, p);
                }
                return;
            case 6:
                paintCloud(canvas, cx, cy - r * 0.22f, r);
                Path iconPath = this.iconPath;
                iconPath.reset();
                // Closed zig-zag polygon drawn below the raised cloud.
                iconPath.moveTo(cx - r * 0.10f, cy + r * 0.34f);
                iconPath.lineTo(cx + r * 0.28f, cy + r * 0.34f);
                iconPath.lineTo(cx - r * 0.02f, cy + r * 0.98f);
                iconPath.lineTo(cx + r * 0.06f, cy + r * 0.56f);
                iconPath.lineTo(cx - r * 0.26f, cy + r * 0.56f);
                iconPath.close();
                canvas.drawPath(iconPath, p);
                return;
            default:
                p.setColor(mutedColor);
                canvas.drawCircle(cx, cy, r * 0.55f, p);
                return;
        }
    }

    /**
     * Draws a single line ellipsized to width - 2x with textPaint's current colour and size, and
     * returns the next baseline y + lineHeight so calls can be chained.
     */
    public float drawWrappedLine(float x, float y, float lineHeight, int width, Canvas canvas, String text) {
        float maxWidth = Math.max(width - 2 * x, 1.0f);
        CharSequence line = TextUtils.ellipsize(text, this.textPaint, maxWidth, TextUtils.TruncateAt.END);
        canvas.drawText(line, 0, line.length(), x, y, this.textPaint);
        return lineHeight + y;
    }
}
