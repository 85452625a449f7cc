/*
 * Maps each LifecycleEvent constant, by ordinal, to a fixed case number from 1 for ON_CREATE to 7
 * for ON_ANY, so code can branch on events by number.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] iArr = new int[LifecycleEvent.values().length];
        // Each assignment is guarded separately: if a constant is missing at run time,
        // NoSuchFieldError is swallowed, its slot stays 0 and the other mappings still load.
        try {
            iArr[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$unnamed$LifecycleEvent = iArr;
    }
}
