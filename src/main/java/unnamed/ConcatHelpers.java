/*
 * Stateless static helpers for joining strings, small integer formulas, mapping small integer
 * codes to names or flags, and tagging values by their type. The StringBuilder variants append to
 * the caller's builder. Those that return a String return the builder's whole text, including
 * anything it already held.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class ConcatHelpers {
    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Integer division truncates before the last term is added. For example, value 10, scale 2,
     * offset 4 and maxSize 1 give (8 / 4) + 1 = 3.
     */
    public static int scaledOffset(int value, int scale, int offset, int maxSize) {
        return (value - scale) / offset + maxSize;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Division happens first, so the remainder is lost. For example, 7, 2, 3 and 1 give (3 * 3) +
     * 1 = 10.
     */
    public static int scaleThenOffset(int value, int scale, int offset, int maxSize) {
        return (value / scale) * offset + maxSize;
    }

    /**
     * Maps 1 to WIDGET, 2 to SHORTCUT and 3 to BUILT_IN. Any other value reaches throw null, which
     * throws a NullPointerException.
     */
    public static String sourceName(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    throw null;
                }
                return "BUILT_IN";
            }
            return "SHORTCUT";
        }
        return "WIDGET";
    }

    /**
     * True for 4 and 5 here, and for 6 and 7 through isSpecialKind, so 4 to 7 inclusive return
     * true.
     */
    public static final boolean isSpecialType(int i) {
        if (i != 4 && i != 5) {
            return isSpecialKind(i);
        }
        return true;
    }

    public static final boolean isSpecialKind(int i) {
        return i == 6 || i == 7;
    }

    /**
     * Returns 1 for Boolean, 2 for String, 3 for Long and 4 for Double. Any other type is logged
     * and gives 0. A null argument fails every instanceof check and then throws at getClass().
     */
    public static int typeTagOf(Object obj) {
        if (obj instanceof String) {
            return 2;
        }
        if (obj instanceof Boolean) {
            return 1;
        }
        if (obj instanceof Long) {
            return 3;
        }
        if (obj instanceof Double) {
            return 4;
        }
        Logger3.log("invalid tag type: ".concat(String.valueOf(obj.getClass())));
        return 0;
    }

    /**
     * Plain int arithmetic, so large inputs wrap around on overflow.
     */
    public static int hashMix(int first, int second, int a, int b) {
        return (first + second) * a + b;
    }

    /**
     * For example, 5, 3, 2, 1 and floor 4 give max((15 / 2) + 1, 4) = 8.
     */
    public static int scaledMax(int value, int scale, int max, int d, int floor) {
        return Math.max((value * scale) / max + d, floor);
    }

    /**
     * The seed is added to the long's hash and the sum is multiplied by mult, wrapping on
     * overflow. hashString does the same with the string's hash.
     */
    public static int hashLong(int seed, long value, int mult) {
        return (seed + Long.hashCode(value)) * mult;
    }

    public static int hashString(int seed, String s, int mult) {
        return (seed + s.hashCode()) * mult;
    }

    /**
     * Stores the value in sourceMap, but the returned object is built from curatedCopy, not from
     * sourceMap.
     */
    public static dramerex.zf1 putAndWrap(LinkedHashMap sourceMap, String key, MappedValue value, LinkedHashMap curatedCopy) {
        sourceMap.put(key, value);
        return new dramerex.zf1(curatedCopy);
    }

    /**
     * getClass() makes a null argument fail with NullPointerException first. Otherwise the
     * exception is returned for the caller to throw, not thrown here.
     */
    public static ClassCastException castError(Object o) {
        o.getClass();
        return new ClassCastException();
    }

    /**
     * Consumes one element from the iterator before returning the exception, so the iterator's
     * position changes.
     */
    public static ClassCastException iteratorCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * For example, (3, 4, "x=", ",") gives "x=3,4".
     */
    public static String concatIntPair(int a, int b, String prefix, String infix) {
        return new StringBuilder(prefix).append(a).append(infix).append(b).toString();
    }

    /**
     * The string comes first and the number after it: ("n", 5) gives "n5".
     */
    public static String concatIntString(int value, String middle) {
        return new StringBuilder(middle).append(value).toString();
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatObject(Object o, String prefix) {
        return new StringBuilder(prefix).append(o).toString();
    }

    public static String concatTwo(String arg1, String arg2) {
        return new StringBuilder(arg1).append(arg2).toString();
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendIntThenString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringThenInt(StringBuilder builder, String prefix, int value) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Produces prefix, leading, middle, trailing and suffix in that order, and leaves the builder
     * open for more appends.
     */
    public static StringBuilder buildMixed(int leading, int trailing, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(leading).append(middle).append(trailing).append(suffix);
    }

    public static StringBuilder buildIntString(int leading, String prefix, String suffix) {
        return new StringBuilder(prefix).append(leading).append(suffix);
    }

    public static StringBuilder buildTwo(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder buildFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The five strings are joined in order and the single result is passed to dramerex.gq0.b.
     */
    public static void logConcat(String first, String second, String third, String fourth, String fifth) {
        dramerex.gq0.b(new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString());
    }

    /** Appends prefix and index to the builder and returns its whole text. */
    public static String appendIndex(StringBuilder builder, String prefix, int index) {
        return builder.append(prefix).append(index).toString();
    }

    /** Appends text and a closing character and returns the builder's whole text. */
    public static String appendStringAndChar(StringBuilder builder, String text, char last) {
        return builder.append(text).append(last).toString();
    }

    /** A builder holding first and second, for the caller to append the rest. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
