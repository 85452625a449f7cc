/*
 * Maps dramerex.dm1 ordinals to case numbers: index 0 holds 1 and index 1 holds 2, other entries
 * stay 0, and a NoSuchFieldError in either step is swallowed.
 */
package unnamed;

public abstract class NativeAdSwitchMapHolder {
   public static final int[] $SwitchMap$dramerex$dm1;

   static {
      int[] map = new int[dramerex.dm1.values().length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         dramerex.dm1 nativeFormat = dramerex.dm1.NATIVE;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$dramerex$dm1 = map;
   }
}
