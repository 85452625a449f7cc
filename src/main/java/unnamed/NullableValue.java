/*
 * Immutable wrapper whose equals and hashCode follow the wrapped value, with null allowed.
 * toString shows a FailedValue's own text and otherwise Value(...).
 */
package unnamed;

public final class NullableValue {
  public final Object value;

  public NullableValue( Object value) {
    this. value = value;
  }
  @Override
  public boolean equals( Object obj) {
    return obj instanceof NullableValue && java.util.Objects.equals(value, ((NullableValue) obj).value);
  }

  @Override
  public int hashCode() {
    // A null value hashes to 0, which matches equals treating two nulls as equal.
    return value == null ? 0 : value.hashCode();
  }

  @Override
  public String toString() {
    if (value instanceof FailedValue) {
      return ((FailedValue) value).toString();
    } else {
      return "Value(" + value + ")";
    }
  }

  public static final Suspension ABSENT = new Suspension();
}
