/*
 * Builds a table indexed by dm1 ordinals that maps two constants to case numbers 1 and 2; every
 * other entry stays 0.
 */
package unnamed;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$dramerex$dm1;

    static  {
        int[] mapping = new int[dramerex.dm1.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        // A NoSuchFieldError here leaves the entry at 0, so the table still gets published.
        try {
            mapping[dramerex.dm1.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }
        $SwitchMap$dramerex$dm1 = mapping;
    }
}
