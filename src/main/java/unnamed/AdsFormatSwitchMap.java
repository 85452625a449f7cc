/*
 * Holds a lookup table sized to the constants of dramerex.dm1, marking the constant at ordinal 0
 * as case 1.
 */
package unnamed;

public abstract class AdsFormatSwitchMap {

    public static final int[] $SwitchMap$dramerex$dm1;

    static {
        int[] map = new int[dramerex.dm1.values().length];
        try {
            // The NoSuchFieldError catch keeps class loading going if this table assignment fails,
            // leaving that slot at 0.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dramerex$dm1 = map;
    }
}
