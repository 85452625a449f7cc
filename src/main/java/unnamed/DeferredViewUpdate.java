/*
 * Applies a batch of optional setting changes, then reports per-part success through
 * ThreadUtils.runOnMain. Each input may be absent: a null request, override, key or sort index
 * counts as applied and does nothing. The steps run in order: the validated update request, then
 * the show-labels and icon-size overrides as one unit with rollback, then the key preference, then
 * the sort index. At the end a StartupRunnable is posted carrying this object and five success
 * flags.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class DeferredViewUpdate implements Runnable {
    public final SwipeState validator;
    public final UpdateRequest request;
    public final ClassicSettings settings;
    /**
     * Passed with the request to SwipeState.validate, and only read when a request is present.
     */
    public final int widthPx;
    public final int heightPx;
    public final Boolean enabledOverride;
    public final Integer priorityOverride;
    /**
     * Not applied directly. It is the value restored to showLabels when the override pair cannot
     * be stored.
     */
    public final boolean forceHidden;
    /**
     * The value restored to iconSize on the same rollback.
     */
    public final int fallbackValue;
    public final String key;
    public final AppQuery config;
    public final Integer sortIndex;
    public final String label;
    public final String value;
    public final EndIconHost resolver;
    public final View targetView;
    public final String tag;

    public DeferredViewUpdate(SwipeState validator, UpdateRequest request, ClassicSettings settings, int widthPx, int heightPx, Boolean enabledOverride, Integer priorityOverride, boolean forceHidden, int fallbackValue, String key, AppQuery appQuery, Integer sortIndex, String label, String value, EndIconHost endIconHost, FrameLayout targetView, String tag) {
        this.validator = validator;
        this.request = request;
        this.settings = settings;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.enabledOverride = enabledOverride;
        this.priorityOverride = priorityOverride;
        this.forceHidden = forceHidden;
        this.fallbackValue = fallbackValue;
        this.key = key;
        this.config = appQuery;
        this.sortIndex = sortIndex;
        this.label = label;
        this.value = value;
        this.resolver = endIconHost;
        this.targetView = targetView;
        this.tag = tag;
    }

    @Override
    public final void run() {
        SwipeState swipeState = this.validator;
        Integer sortIndex = this.sortIndex;
        String key = this.key;
        Boolean enabledOverride = this.enabledOverride;
        ClassicSettings classicSettings = this.settings;
        UpdateRequest updateRequest = this.request;
        Integer priorityOverride = this.priorityOverride;
        boolean requestApplied;
        boolean labelsApplied;
        boolean sizeApplied;
        boolean keyApplied;
        boolean sortApplied;
        try {
            // Starts true so that a missing sort index or config leaves the sort step counted as
            // applied.
            sortApplied = true;
            if (updateRequest != null) {
                requestApplied = SwipeState.validate(swipeState, classicSettings, updateRequest, this.widthPx, this.heightPx);
            } else {
                requestApplied = true;
            }
            if (enabledOverride == null && priorityOverride == null) {
                labelsApplied = true;
                sizeApplied = true;
            } else {
                boolean previousShowLabels = this.forceHidden;
                int previousIconSize = this.fallbackValue;
                boolean labelsSaved;
                boolean sizeSaved;
                try {
                    // Each trySetValue result says whether the value was stored. An override that
                    // is absent counts as stored.
                    labelsSaved = enabledOverride != null ? classicSettings.showLabels.trySetValue(enabledOverride) : true;
                    sizeSaved = priorityOverride != null ? classicSettings.iconSize.trySetValue(priorityOverride) : true;
                } catch (Exception e) {
                    // If either write throws, each override that was given is treated as failed,
                    // which triggers the rollback below.
                    labelsSaved = enabledOverride == null;
                    sizeSaved = priorityOverride == null;
                }
                boolean success = labelsSaved && sizeSaved;
                // Roll both settings back when either of them could not be stored
                if (!success) {
                    if (enabledOverride != null) {
                        try {
                            classicSettings.showLabels.setValue(previousShowLabels);
                        } catch (Exception e) {
                        }
                    }
                    if (priorityOverride != null) {
                        try {
                            classicSettings.iconSize.setValue(previousIconSize);
                        } catch (Exception e) {
                        }
                    }
                }
                // Both flags share one outcome. For example, with enabledOverride = true and
                // priorityOverride = 5, a failed icon-size write rolls back both settings and
                // reports both as false. With only enabledOverride given, sizeApplied stays true.
                labelsApplied = enabledOverride == null || success;
                sizeApplied = priorityOverride == null || success;
            }
            AppQuery appQuery = this.config;
            // The key is written only when both the key and the config exist; otherwise the step
            // is reported as applied.
            keyApplied = key != null && appQuery != null ? appQuery.keyPreference.setValue(key) : true;
            if (sortIndex != null && appQuery != null) {
                sortApplied = appQuery.updateSortIndex(sortIndex, this.label, this.value);
            }
        } catch (Exception e) {
            // Any Exception from the steps voids all their flags: each part that was given reports
            // failure, and each absent part still reports success.
            requestApplied = updateRequest == null;
            labelsApplied = enabledOverride == null;
            sizeApplied = priorityOverride == null;
            keyApplied = key == null;
            sortApplied = sortIndex == null;
        }
        // Posts the outcome whether or not a step threw an Exception, so every run ends with one
        // report.
        ThreadUtils.runOnMain(new StartupRunnable(this, requestApplied, labelsApplied, sizeApplied, keyApplied, sortApplied));
    }
}
