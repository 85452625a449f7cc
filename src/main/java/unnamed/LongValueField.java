/*
 * ValueField storing a long alongside a fixed default. The value is volatile, so a write on one
 * thread is visible to later reads on others, and it reads as 0 until setValue runs.
 */
package unnamed;

public final class LongValueField extends ValueField {
  public final long defaultValue;
  public volatile long value;

  public LongValueField(String name, SignatureVerifier direction, long j) {
    super(name, direction);
    this.defaultValue = j;
  }

  @Override
  public final Object getDefaultValue() {
    return Long.valueOf(this.defaultValue);
  }

  @Override
  public final Object getValue() {
    return Long.valueOf(this.value);
  }

  @Override
  public final Object parseValue(String raw) {
    // Throws NumberFormatException for text that is not a decimal long within range.
    return Long.parseLong(raw);
  }

  @Override
  public final void setValue(Object value2) {
    this.value = ((Long) value2).longValue();
  }

  @Override
  public final Object castValue(Object obj) {
    return (Long) obj;
  }
}
