package unnamed;

/** Switch table that maps {@code dramerex.dm1} ordinals to case numbers. */
public abstract class SwitchMapHolder {

  public static final int[] $SwitchMap$dramerex$dm1;

  static {
      int[] ordinalMap = new int[dramerex.dm1.values().length];
      try {
          ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          dramerex.dm1 nativeFormat = dramerex.dm1.NATIVE;
          ordinalMap[1] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$dramerex$dm1 = ordinalMap;
  }
}
