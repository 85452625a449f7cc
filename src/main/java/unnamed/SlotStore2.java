/*
 * Activity base that keeps objects in integer-keyed slots. It releases a slot's value when a
 * different object replaces it or when the slot is removed. Release depends on type: a
 * ProductConfig is shut down once and detaches its terminal settings from CliController, while any
 * other AutoCloseable is closed.
 */
package unnamed;

import java.util.HashMap;

public abstract class SlotStore2 extends BaseLauncherActivity {
    public static final int DEFAULT_SLOT = 0;
    public final HashMap slots = new HashMap();

    public static void release(Object v) {
        if (v instanceof ProductConfig) {
            ProductConfig lifecycle = (ProductConfig) v;
            // enabled is set before cleanup, so releasing the same config a second time does
            // nothing.
            if (!lifecycle.enabled) {
                lifecycle.enabled = true;
                if (lifecycle.context != null && lifecycle.settings != null) {
                    CliController p = CliController.getInstance(lifecycle.context);
                    TerminalFragment settings = lifecycle.settings;
                    // CliController's session fields are cleared only when its sessionCache is
                    // this config's settings.
                    if (p.sessionCache == settings) {
                        p.sessionCache = null;
                        p.shellSession = null;
                        p.pendingChannel = null;
                        p.activeCursor = null;
                    }
                    lifecycle.settings = null;
                }
                lifecycle.profile.releaseDialog();
            }
        } else if (v instanceof AutoCloseable) {
            AutoCloseable autoCloseable = (AutoCloseable) v;
            try {
                autoCloseable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public final Object getSlot(int i, Class cls) {
        Object obj = this.slots.get(i);
        // Returns null when the slot is empty or holds a value of another type.
        if (cls.isInstance(obj)) {
            return cls.cast(obj);
        }
        return null;
    }

    public final void putSlot(int slot, Object v) {
        Object previous = this.slots.put(slot, v);
        if (previous != null && previous != v) {
            release(previous);
        }
    }

    public final void removeSlot(int i, Class cls) {
        Object removed = this.slots.remove(i);
        if (removed != null) {
            release(removed);
        }
        if (cls.isInstance(removed)) {
            cls.cast(removed);
        }
    }
}
