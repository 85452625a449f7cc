package unnamed;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;

/** A {@link Number} backed by its numeric text, parsed into the requested type on demand. */
public final class StringNumber extends Number {

  /** Numeric string value. */
  public final String text;

  /**
   * Construct a new number value for the given String.
   * @param text the String value, treated as a number
   */
  public StringNumber(String text) {
    // The text is not checked here. Non-numeric text throws NumberFormatException only when a
    // value is read.
    this.text = text;
  }

  @Override
  public double doubleValue() {
    return Double.parseDouble(text);
  }

  @Override
  public float floatValue() {
    return Float.parseFloat(text);
  }

  @Override
  public int intValue() {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      // may still parse as a long, fall thru
    }
    try {
      // Text outside the int range keeps only the low 32 bits, e.g. "4294967297" gives 1.
      return (int) Long.parseLong(text);
    } catch (NumberFormatException e) {
      // may still parse as a decimal, fall thru
    }
    // Decimal or exponent text is truncated toward zero, e.g. "3.9" gives 3 and "1e3" gives 1000.
    return new BigDecimal(text).intValue();
  }

  @Override
  public long longValue() {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      // may still parse as a decimal, fall thru
    }
    // Same fallback as intValue, e.g. "-2.7" gives -2.
    return new BigDecimal(text).longValue();
  }

  @Override
  public String toString() {
    return text;
  }

  /**
   * Equal to another {@link StringNumber} with the same text.
   * @param obj the object to compare against
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;

    if (obj instanceof StringNumber) {
      StringNumber other = (StringNumber) obj;
      return text.equals(other.text); // not handling case where "000" is equal to "0" and similar
    } else {
      return false;
    }
  }

  /* Serialization is not supported. */
  private void readObject(ObjectInputStream in) throws NotSerializableException {
    // Both serialization hooks throw, so instances can neither be written nor read.
    throw new NotSerializableException("serialization is not supported");
  }
  private Object writeReplace() throws NotSerializableException {
    throw new NotSerializableException("serialization is not supported");
  }

  @Override
  public int hashCode() {
    // Hashes the text, matching equals, so "0" and "000" differ here too.
    return text.hashCode();
  }

}
