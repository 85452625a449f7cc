/*
 * Throttles app suggestions and passes them on to registered listeners. shouldShowSuggestion2 lets
 * each key through at most once per time window. notifyListeners calls each weakly held listener
 * whose threshold is below the app's frequency.
 */
package com.lanravik.adapter.runtime.feature.impl.suggestion;

import unnamed.LauncherAppItem;

import base.Feature;

import unnamed.CoreApplication;
import com.lanravik.core.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 优化任务对外接口调用
 *
 */
public class SuggestionFeature extends Feature {

    public final Map lastTriggerTimes = new HashMap();
    /**
     * Weak keys let a listener drop out once nothing else references it; the values are only
     * placeholders.
     */
    public final WeakHashMap listeners = new WeakHashMap();

    public void addListener(FrequencyListener listener) {
        if (listeners.containsKey(listener)) {
            return;
        }
        listeners.put(listener, new Object());
    }

    public boolean shouldShowSuggestion2(String appFr, String appStr, long frequency) {
        // The key is a plain concatenation of the three arguments. In release builds the window is
        // 900000 ms: a call at t=0 is allowed, one at t=600000 is refused without refreshing the
        // stamp, and one at t=900000 is allowed again.
        String key = appFr + appStr + frequency;
        long currentTime = System.currentTimeMillis();

        if (lastTriggerTimes.containsKey(key)) {
            Long lastTriggerTime = (Long) lastTriggerTimes.get(key);
            if (lastTriggerTime != null && (currentTime - lastTriggerTime) < (CoreApplication.getInstance().isRelease() ? 15 * 60 * 1000L : 1000L)) {
                return false;
            }
        }

        lastTriggerTimes.put(key, currentTime);
        return true;
    }

    public void notifyListeners(LauncherAppItem appInfo) {
        int frequency = appInfo.freq;
        Logger.i("appFreqListenerWeakMap.size: " + listeners.size());
        Set keys = listeners.keySet();
        for (Iterator itr = keys.iterator(); itr.hasNext(); ) {
            FrequencyListener listener = (FrequencyListener) itr.next();
            // The comparison is strictly below: a listener with threshold 5 is not told about
            // frequency 5 but is told about 6.
            if (listener.getFrequency() < frequency) {
                listener.onSuggest(appInfo, appInfo.freq);
            }
        }
    }

    public interface FrequencyListener {
        public void onSuggest(LauncherAppItem appInfo, int frequency);

        public int getFrequency();
    }

}
