/*
 * Draws a notification badge over an app icon for one package and keeps it current. setPackageName
 * binds the view to a package and registers it with BadgeStore, whose listener calls reach
 * onCountChanged and setCount. setCount fades the badge in or out, and onDraw paints a dot or a
 * rounded count pill in the configured color. isBadgeVisible decides visibility from
 * NotificationDotSettings unless disabled forces the value. The view unregisters and cancels its
 * fade when detached.
 */
package com.lanravik.adapter.notification.dot;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanravik.ui.ex.img.ExImageView;

import unnamed.BadgeCountListener;
import unnamed.NotificationDotSettings;
import unnamed.BadgeStore;
import unnamed.MathUtils;
import unnamed.ServiceRegistry2;
import unnamed.AppContainer;
import unnamed.LauncherAppItem;

public class BadgeImageView extends ExImageView implements BadgeCountListener {

    public Paint fillPaint;

    public Paint textPaint;

    public String packageName;
    /** The app the icon shows (the app library's rows set it). */
    public LauncherAppItem appLabel;
    /**
     * Current badge count; zero when hidden or when the settings suppress badges.
     */
    public int count;
    /**
     * Text shown in the pill; counts above 99 become "99+", e.g. 120 shows as "99+".
     */
    public String countText;
    /**
     * Badge opacity from 0 to 1; onDraw scales both paints by it.
     */
    public float alpha;
    public ValueAnimator animator;
    // When set, badge visibility is forced to disabledValue instead of the settings.
    public boolean disabled;
    public boolean disabledValue;
    /**
     * Guards against adding this view to BadgeStore's listeners twice, since both
     * onAttachedToWindow and setPackageName can register it.
     */
    public boolean registered;

    public BadgeImageView(Context context) {
        super(context);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onCountChanged(int newCount, String pkg) {
        // The store notifies every registered badge, so counts for other packages are ignored.
        if (packageName != null && packageName.equals(pkg)) {
            setCount(newCount);
        }
    }

    public final void init() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffFF0000);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Sets count, text and alpha at once without a fade, which suits a fresh bind; an empty
     * package leaves the state untouched.
     */
    public final void updateCount() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        int badgeCount = BadgeStore.instance.countOf(packageName);
        if (!isBadgeVisible(((ServiceRegistry2) AppContainer.instance).get(NotificationDotSettings.class))) {
            badgeCount = 0;
        }

        if (badgeCount > 0) {
            count = badgeCount;
            countText = count > 99 ? "99+" : String.valueOf(count);
            alpha = 1f;
        } else {
            count = 0;
            countText = null;
            alpha = 0f;
        }
    }

    public final boolean isBadgeVisible(NotificationDotSettings storage) {
        // With disabled set, disabledValue wins; otherwise badges need settings present,
        // dotEnabled true and dotHomeOnly false.
        return disabled ? disabledValue : storage != null && (Boolean) storage.dotEnabled.getValue() && !(Boolean) storage.dotHomeOnly.getValue();
    }

    public final void setCount(int newCount) {
        if (!isBadgeVisible(((ServiceRegistry2) AppContainer.instance).get(NotificationDotSettings.class))) {
            newCount = 0;
        }
        int oldCount = count;
        boolean show = newCount > 0;
        boolean wasShow = oldCount > 0;

        this.count = newCount;
        // When hiding, countText keeps its last value so the fading pill still shows the old
        // number.
        if (show) {
            countText = count > 99 ? "99+" : String.valueOf(count);
        }

        // Only a change between shown and hidden animates; a change from 3 to 5 just redraws.
        if (wasShow != show) {
            if (animator != null) {
                animator.cancel();
            }
            // Starting from the current alpha lets a fade that is reversed halfway continue from
            // where it was rather than jumping.
            float start = alpha;
            long duration = show ? 200L : 150L;

            animator = ValueAnimator.ofFloat(start, show ? 1f : 0f);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                alpha = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!disabled && !TextUtils.isEmpty(packageName) && !registered) {
            BadgeStore.instance.listeners.add(this);
            registered = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach keeps the store from holding and redrawing an offscreen
        // view.
        if (registered) {
            BadgeStore.instance.listeners.remove(this);
            registered = false;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when the count is zero and the fade-out has finished.
        if (count <= 0 && alpha <= 0) return;

        var storage = ((ServiceRegistry2) AppContainer.instance).get(NotificationDotSettings.class);
        if (!isBadgeVisible(storage)) return;

        int color = storage == null ? 0xffFF0000 : (Integer) storage.dotColor.getValue();
        int badgeStyle = storage == null ? 1 : (Integer) storage.dotStyle.getValue();

        fillPaint.setColor(color);
        fillPaint.setAlpha((int) (alpha * 255));
        textPaint.setAlpha((int) (alpha * 255));

        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return;

        // Style 0 is a dot whose radius is 12% of the width, touching the top and right edges.
        if (badgeStyle == 0) {
            float size = width * 0.12f;
            canvas.drawCircle(width - size, size, size, fillPaint);
        } else {
            String text = countText != null ? countText : String.valueOf(count);
            // For a width of 100 the text size is 16.5, the pill height h is 30, and a text width
            // of 20 gives a pill width of max(30, 20 + 15) = 35, drawn from x 65 to 100.
            float textSize = width * 0.15f * 1.1f;
            textPaint.setTextSize(textSize);

            float textWidth = textPaint.measureText(text);
            float h = width * 0.15f * 2;
            float w = Math.max(h, textWidth + h * 0.5f);

            float right = width;
            float bottom = h;
            float left = right - w;
            float top = 0;

            canvas.drawRoundRect(left, top, right, bottom, h / 2, h / 2, fillPaint);

            Paint.FontMetrics fm = textPaint.getFontMetrics();

            canvas.drawText(text, (left + right) / 2, MathUtils.centeredBaseline(fm.top, fm.bottom, 2, (top + bottom) / 2), textPaint);
        }
    }

    public void setPackageName(String pkg) {
        // Rebinding the same package only refreshes the count, leaving the listener registration
        // as it is.
        if (TextUtils.equals(packageName, pkg)) {
            if (!disabled) {
                updateCount();
            }
            return;
        }

        if (registered) {
            BadgeStore.instance.listeners.remove(this);
            registered = false;
        }
        // The old package's badge state is cleared before binding, so a reused view never shows
        // the previous count.
        count = 0;
        alpha = 0f;
        countText = null;

        this.packageName = pkg;
        // Disabled views and empty packages stay unregistered and show no count.
        if (!TextUtils.isEmpty(pkg) && !disabled) {
            if (!registered) {
                BadgeStore.instance.listeners.add(this);
                registered = true;
            }
            updateCount();
        }

        invalidate();
    }
}
