package unnamed;

import android.content.pm.LauncherActivityInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Suggests apps from the entries found and their recent usage; its settings say whether usage counts. */
public class SuggestionProvider {
    /** Whether usage is read, and the packages always asked about. */
    public static final class UsageSettings {
        public final MutableValue enabled = new MutableValue(Boolean.TRUE);
        public final HashSet<String> packages = new HashSet<>();

        public Set<String> getPackages() {
            return packages;
        }
    }

    public interface Listener {
        void onSuggestions(int requestCode, List entries, List usage, boolean refresh);
    }

    public final UsageSettings usageSettings = new UsageSettings();
    public Listener listener;
    public List entries = new ArrayList();
    public List usage = new ArrayList();

    public static Set<String> packagesOf(List items) {
        HashSet<String> packages = new HashSet<>();
        if (items == null) return packages;
        for (Object item : items) {
            if (item instanceof String) {
                packages.add((String) item);
            } else if (item instanceof LauncherActivityInfo) {
                packages.add(((LauncherActivityInfo) item).getComponentName().getPackageName());
            } else if (item instanceof LauncherAppItem) {
                packages.add(((LauncherAppItem) item).getPackageName());
            }
        }
        return packages;
    }

    /** Keeps the latest result and hands it on. */
    public void onResult(int requestCode, List entries, List usage, boolean refresh) {
        this.entries = entries;
        this.usage = usage;
        if (listener != null) {
            listener.onSuggestions(requestCode, entries, usage, refresh);
        }
    }
}
