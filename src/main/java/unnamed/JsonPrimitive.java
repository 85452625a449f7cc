/*
 * Wraps a single JSON Boolean, Number or String. Its typed getters either use the stored value
 * directly or parse its string form. A string value is exposed as a number through StringNumber2,
 * so "42" still works with getAsInt or getAsLong. equals compares numbers by value across their
 * Java types, and hashCode splits integral and other numbers the same way.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
     public final Serializable value;

    public JsonPrimitive(Boolean value) {
        // Each constructor rejects null, so value is non-null after construction.
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    @Override
    public final JsonElement deepCopy() {
        // The value field is final, so the instance itself is returned.
        return this;
    }

    @Override
    public final boolean getAsBoolean() {
        Serializable s = this.value;
        if (s instanceof Boolean) {
            return ((Boolean) s).booleanValue();
        }
        // Any other value goes through Boolean.parseBoolean: "TRUE" gives true, while the number 1
        // gives false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public final double getAsDouble() {
        // A string that is not a valid number makes these parse calls throw NumberFormatException.
        return value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    @Override
    public final float getAsFloat() {
        return value instanceof Number ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
    }

    @Override
    public final int getAsInt() {
        return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final boolean equals(Object obj) {
        JsonPrimitive other;
        Serializable s1;
        Serializable s2;
        double d2;
        double d1;
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
             other = (JsonPrimitive) obj;
             s1 = this.value;
             s2 = other.value;
            if (s1 == null) {
                return s2 == null;
            } else if (isIntegral(this) && isIntegral(other)) {
                if ((s1 instanceof BigInteger) || (s2 instanceof BigInteger)) {
                    return getAsBigInteger().equals(other.getAsBigInteger());
                }
                return getAsNumber().longValue() == other.getAsNumber().longValue();
            } else if ((s1 instanceof Number) && (s2 instanceof Number)) {
                return (!(s1 instanceof BigDecimal) || !(s2 instanceof BigDecimal)) ? (d1 = getAsDouble()) == (d2 = other.getAsDouble()) || (Double.isNaN(d1) && Double.isNaN(d2)) : (s1 instanceof BigDecimal ? (BigDecimal) s1 : AppUtils.parseDecimal(getAsString())).compareTo(s2 instanceof BigDecimal ? (BigDecimal) s2 : AppUtils.parseDecimal(other.getAsString())) == 0;
            } else {
                // Strings and Booleans use their own equals, so the string "5" does not equal the
                // number 5.
                return s1.equals(s2);
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }
        long l1;
        // An integral value hashes its long value folded to 32 bits; any other number hashes its
        // double bits the same way.
        if (isIntegral(this)) {
            l1 = getAsNumber().longValue();
            return (int) (l1 ^ (l1 >>> 32));
        }
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            l1 = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (l1 ^ (l1 >>> 32));
        }
        return serializable.hashCode();
    }

    /**
     * Float, Double, BigDecimal and other Number types count as non-integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable s = primitive.value;
        if (!(s instanceof Number)) {
            return false;
        }
        Number n = (Number) s;
        return (n instanceof BigInteger) || (n instanceof Long) || (n instanceof Integer) || (n instanceof Short) || (n instanceof Byte);
    }

    @Override
    public final long getAsLong() {
        return value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public final Number getAsNumber() {
        Serializable s = this.value;
        if (s instanceof Number) {
            return (Number) s;
        }
        if (s instanceof String) {
            // A string comes back wrapped in StringNumber2; a Boolean reaches the log call and
            // gets null.
            return new StringNumber2((String) s);
        }
        Logger2.logError("Primitive is neither a number nor a string");
        return null;
    }

    @Override
    public final String getAsString() {
        Serializable s = this.value;
        if (s instanceof String) {
            return (String) s;
        }
        if (s instanceof Number) {
            return getAsNumber().toString();
        }
        if (s instanceof Boolean) {
            return ((Boolean) s).toString();
        }
        throw new AssertionError("Unexpected value type: " + s.getClass());
    }

    public final BigInteger getAsBigInteger() {
        String stringValue;
        Serializable s = this.value;
        if (s instanceof BigInteger) {
            return (BigInteger) s;
        }
        // Other integral types widen through long. Anything else is parsed from its string form
        // after AppUtils.checkNumberLength, so "1.5" throws NumberFormatException.
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        stringValue = getAsString();
        AppUtils.checkNumberLength(stringValue);
        return new BigInteger(stringValue);
    }
}
