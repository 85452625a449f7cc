package paging;

import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.UserSettings;

/**
 * A page scroller's timing: the base duration of a whole-page scroll for the page type's scroll
 * speed, and the duration of a snap or fling over part of a page.
 */
public class PageLimits {
    public static final int BASE_DURATION = 400;
    public static final int MIN_DURATION = 120;

    public int scrollDuration = BASE_DURATION;

    public void setScrollMode(PageType pageType) {
        float speed = UserSettings.getInstance().getScrollSpeed(pageType);
        scrollDuration = speed > 0f ? Math.max(MIN_DURATION, (int) (BASE_DURATION / speed)) : BASE_DURATION;
    }

    /** The share of a page width that distance covers sets the time; a fling finishes sooner. */
    public int computeDuration(float velocity, int width, int distance) {
        if (width <= 0) {
            return scrollDuration;
        }
        float fraction = Math.min(1f, Math.abs(distance) / (float) width);
        int duration = Math.max(MIN_DURATION, (int) (scrollDuration * fraction));
        float speed = Math.abs(velocity);
        if (speed > 0f) {
            duration = Math.min(duration, Math.max(MIN_DURATION, Math.round(1000f * Math.abs(distance) / speed)));
        }
        return duration;
    }
}
