/*
 * Value object pairing an Android Context with an optional Provider3; equality, hashing and
 * printing all use both fields.
 */
package unnamed;

import android.content.Context;

/**
 * Holds a context and optional hermetic file overrides.
 */
public final class FlagsContext {
  public final Context context;
  public final Provider3 hermeticFileOverrides;

  public FlagsContext(Context context, Provider3 hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FlagsContext) {
      FlagsContext other = (FlagsContext) o;
      // The context is compared with equals and must be non-null; hermeticFileOverrides may be
      // null, and two nulls count as equal.
      return this.context.equals(other.context)
          && (this.hermeticFileOverrides == null
              ? other.hermeticFileOverrides == null
              : this.hermeticFileOverrides.equals(other.hermeticFileOverrides));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = this.context.hashCode() ^ 1000003;
    int hermeticFileOverridesHashCode = 0;
    if (this.hermeticFileOverrides != null) {
      hermeticFileOverridesHashCode = this.hermeticFileOverrides.hashCode();
    }
    // Multiplication binds before XOR, so the result is (contextHash ^ 1000003) * 1000003 ^
    // overridesHash, with 0 for a null provider; equal objects therefore hash alike.
    return hermeticFileOverridesHashCode ^ h * 1000003;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FlagsContext{");
    sb.append("context=");
    sb.append(context.toString());
    sb.append(", hermeticFileOverrides=");
    sb.append(String.valueOf(hermeticFileOverrides));
    sb.append("}");
    return sb.toString();
  }
}
