/*
 * Ordinal 2 of SdkMode maps to label 1, ordinal 1 to label 2, and all other ordinals stay 0.
 */
package unnamed;

public abstract class SdkModeSwitchMap {
  // Maps enum ordinals to switch case labels.
  public static final int[] $SwitchMap$dramerex$SdkMode;

  static {
    int[] map = new int[dramerex.SdkMode.values().length];
    try {
      map[2] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[1] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$dramerex$SdkMode = map;
  }
}
