package unnamed;

public abstract class Defaults {
   public static final dramerex.xf1 DEFAULT_VALUE;

   static {
      FieldKind fieldType = dramerex.ff3.STRING;
      // Key and value kinds are both STRING, and the default value is an empty string.
      DEFAULT_VALUE = new dramerex.xf1(fieldType, fieldType, "");
   }
}
