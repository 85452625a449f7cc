package unnamed;

/** Holds a shared instance built from two string types and an empty value. */
public abstract class EmptySnapshotHolder {

  public static final dramerex.xf1 empty;

  static {
    FieldType stringType = dramerex.ff3.STRING;
    empty = new dramerex.xf1(stringType, stringType, "");
  }
}
