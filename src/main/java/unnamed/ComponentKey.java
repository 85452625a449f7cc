/*
 * Serves two roles. It is a value key of a component name, start and end times, priority and
 * state, compared field by field. It is also a Runnable, built by the four-argument constructor,
 * that launches the stored ShortcutInfo through ClampUtils.launchShortcut. equals and hashCode
 * read only the five key fields, never owner, shortcut or kind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Objects;

public final class ComponentKey implements Runnable {

    public final ComponentName component;
    public final long startTime;
    public final int priority;
    public final long endTime;
    public final int state;

    public ComponentKey(ComponentName componentName, long startTime, int priority, long endTime, int state) {
        this.component = componentName;
        this.startTime = startTime;
        this.priority = priority;
        this.endTime = endTime;
        this.state = state;
    }

    /** Kind 13, a shortcut menu entry's action: the shortcut it starts and the menu that built it. */
    public Object owner;
    public ShortcutInfo shortcut;
    public int kind;

    public ComponentKey(Object owner, ShortcutInfo shortcut, boolean unused, int kind) {
        // The key fields become null and zeros, so every object from this constructor equals every
        // other one and shares its hash code, whatever shortcut it holds.
        this(null, 0L, 0, 0L, 0);
        this.owner = owner;
        this.shortcut = shortcut;
        this.kind = kind;
    }

    /** Kind 13: starts the entry's shortcut. */
    @Override
    public void run() {
        // Passes DnaLauncherApp.instance, not owner, as the first argument.
        ClampUtils.launchShortcut(DnaLauncherApp.instance, this.shortcut);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ComponentKey) {
            ComponentKey componentKey = (ComponentKey) obj;
            return this.startTime == componentKey.startTime && this.priority == componentKey.priority && this.endTime == componentKey.endTime && this.state == componentKey.state && Objects.equals(this.component, componentKey.component);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long start = this.startTime;
        Integer priorityValue = this.priority;
        long end = this.endTime;
        Integer stateValue = this.state;
        // Hashes the same five fields that equals compares, so equal keys get equal hashes.
        return Objects.hash(this.component, Long.valueOf(start), priorityValue, Long.valueOf(end), stateValue);
    }
}
