package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's event log as its callers name it: events go to the analytics tracker
 * (DefaultHolder3.DEFAULT), which drops them while collection is off. INSTANCE and logger are the
 * shared instance; LauncherModel.analytics holds one too (launcher is its activity).
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    public Object launcher;

    public Analytics() {
    }

    public Analytics(Object launcher) {
        this.launcher = launcher;
    }

    public final boolean logEvent(String name) {
        return DefaultHolder3.DEFAULT.logEvent(name);
    }

    public final boolean logEvent(String name, List params) {
        return DefaultHolder3.DEFAULT.logEventInternal(name, new ArrayList<AnalyticsParam>(params));
    }

    public final boolean log(String name, AnalyticsParam... params) {
        return DefaultHolder3.DEFAULT.logEvent(name, params);
    }

    // Called when a page item is tapped; what it should report can't be told from its caller.
    public final void reportPage(Object page) {
    }

    /** An event with its source first, then the extra parameters that are set. */
    public static boolean logEvent(String name, String source, AnalyticsParam... extras) {
        ArrayList<AnalyticsParam> params = new ArrayList<>();
        params.add(LauncherUtils5.param(source, "source"));
        for (AnalyticsParam extra : extras) {
            if (extra != null) {
                params.add(extra);
            }
        }
        return DefaultHolder3.DEFAULT.logEventInternal(name, params);
    }

    public static boolean logSave(String name, String source, boolean saved, String reason, Object id) {
        return DefaultHolder3.DEFAULT.logEventInternal(name, new ArrayList<>(Arrays.asList(
                LauncherUtils5.param(source, "source"),
                LauncherUtils5.param(saved ? "success" : "failure", "result"),
                LauncherUtils5.param(reason, "reason"),
                LauncherUtils5.param(id, "id"))));
    }

    public static String presetKey(int preset) {
        return "preset_" + preset;
    }

    public static AnalyticsParam presetParam(String presetName) {
        return LauncherUtils5.param(presetName, "preset_name");
    }
}
