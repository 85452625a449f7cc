/*
 * Reads one field of a protocol buffer stream, whose tag is already in wireReader.b, and stores
 * its value in an UnknownFieldSet under that field number and wire type. Groups recurse into a
 * nested set until the matching end-group tag, with nesting capped below 100 levels. A false
 * return means the field closed a group or could not be read.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldParser {
    public static boolean parseUnknownField(int depth, dramerex.ts wireReader, Object obj) throws IOException {
        int begin = wireReader.b;
        // The tag splits into field number and wire type: 58 is field 7, type 2.
        int tag = begin >>> 3;
        int wireType = begin & 7;
        // Wire types: 0 (varint) and 1 (fixed 64-bit) are stored as Long, 2 as length-delimited
        // bytes, 3 starts a group, 4 ends one, and 5 (fixed 32-bit) is stored as Integer. Any
        // other type fails.
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType == 5) {
                                wireReader.b(5);
                                int value = wireReader.a.g();
                                ((UnknownFieldSet) obj).storeField((tag << 3) | 5, Integer.valueOf(value));
                                return true;
                            }
                            ErrorReporter3.fail();
                            return false;
                        }
                        // End-group returns false so the enclosing group loop stops. At depth 0 no
                        // group is open, so it is reported as a mismatch.
                        if (depth == 0) {
                            ErrorReporter3.report("Protocol message end-group tag did not match expected tag.");
                            return false;
                        }
                        return false;
                    }
                    UnknownFieldSet builder = UnknownFieldSet.newInstance();
                    int endTag = (tag << 3) | 4;
                    int nextDepth = depth + 1;
                    // The loop ends on a tag of Integer.MAX_VALUE from a(), or when a nested call
                    // returns false.
                    if (nextDepth < 100) {
                        while (true) {
                            if (wireReader.a() == Integer.MAX_VALUE) {
                                break;
                            }

                            if (!parseUnknownField(nextDepth, wireReader, builder)) {
                                break;
                            }
                        }
                        // The last tag read must be this group's end tag, so field 7 expects (7 <<
                        // 3) | 4 = 60. The nested set is then frozen and stored.
                        if (endTag == wireReader.b) {
                            builder.mutable = false;
                            ((UnknownFieldSet) obj).storeField((tag << 3) | 3, builder);
                            return true;
                        }
                        ErrorReporter3.report("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    ErrorReporter3.report("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                }
                wireReader.b(2);
                dramerex.qo bytes = wireReader.a.d();
                ((UnknownFieldSet) obj).storeField((tag << 3) | 2, bytes);
                return true;
            }
            wireReader.b(1);
            long value = wireReader.a.h();
            ((UnknownFieldSet) obj).storeField((tag << 3) | 1, Long.valueOf(value));
            return true;
        }
        wireReader.b(0);
        long value = wireReader.a.k();
        ((UnknownFieldSet) obj).storeField((tag << 3) | 0, Long.valueOf(value));
        return true;
    }

    public abstract UnknownFieldSet newUnknownFieldSet(Object obj);
}
