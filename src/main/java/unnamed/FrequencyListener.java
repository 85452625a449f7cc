package unnamed;

import com.lanravik.adapter.runtime.feature.impl.suggestion.SuggestionFeature;

/**
 * A listener for how often apps are launched. Once an app is launched more than threshold times,
 * it is posted to run after delay ms; a later launch reposts it after half the time that was
 * left (or at once when that is under 10 s). startTime is when it was first posted, null before.
 * Subclasses say what runs then and what a suggestion does.
 */
public abstract class FrequencyListener implements Runnable, SuggestionFeature.FrequencyListener {
    public final int threshold;
    public final long delay;
    public Long startTime;

    public FrequencyListener(int threshold, long delay) {
        this.threshold = threshold;
        this.delay = delay;
    }

    @Override
    public int getFrequency() {
        return threshold;
    }
}
