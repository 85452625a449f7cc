package unnamed;

/**
 * The fading scrollbar of the Metro app list. Phases: 1 hidden, 2 fading in (100 ms), 3 shown,
 * 4 fading out (300 ms). A shown bar has alpha 0.5. The track bounds and scroll values are kept
 * here for drawing the thumb.
 */
public final class ScrollBarState {
    public static final float SHOWN_ALPHA = 0.5F;
    public static final long FADE_IN_MS = 100L;
    public static final long FADE_OUT_MS = 300L;
    public static final long HIDE_DELAY_MS = 600L;

    public final float density;
    public int phase = 1;
    public long phaseStart;
    public long lastActivity;
    public boolean animationsDisabled;
    public int scrollOffset;
    public int scrollRange;
    public int trackTop;
    public int trackBottom;

    public ScrollBarState(float density) {
        this.density = density;
    }

    /**
     * The bar's alpha at the given time; a finished fade moves on to the next phase.
     */
    public float alphaAt(long now) {
        long elapsed = Math.max(0L, now - phaseStart);
        switch (phase) {
            case 2:
                if (elapsed >= FADE_IN_MS) {
                    phase = 3;
                    phaseStart += FADE_IN_MS;
                    return SHOWN_ALPHA;
                }
                return SHOWN_ALPHA * elapsed / FADE_IN_MS;
            case 3:
                return SHOWN_ALPHA;
            case 4:
                if (elapsed >= FADE_OUT_MS) {
                    phase = 1;
                    phaseStart = now;
                    return 0F;
                }
                return SHOWN_ALPHA * (1F - (float) elapsed / FADE_OUT_MS);
            default:
                return 0F;
        }
    }

    /**
     * Starts the fade-out once the bar has been left alone for the hide delay after it was
     * fully shown.
     */
    public void update(long now) {
        alphaAt(now);
        if (phase != 2 && phase != 3) {
            return;
        }
        long visibleSince = phase == 2 ? phaseStart + FADE_IN_MS : phaseStart;
        if (now >= Math.max(lastActivity, visibleSince) + HIDE_DELAY_MS) {
            phase = animationsDisabled ? 1 : 4;
            phaseStart = now;
        }
    }
}
