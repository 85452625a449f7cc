/*
 * Collects string-keyed values in insertion order and turns them into an ImmutableData. putBoxed
 * copies each entry of a HashMap into entries and replaces primitive arrays with boxed wrapper
 * arrays. build wraps the current entries, passes the result to BackupUtils2.serializeData and
 * returns it. Calls can be mixed freely, but each build sees the map as it stands at that moment.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BoxedArrayBundleBuilder {
    /**
     * Insertion order is kept, so entries come out in the order they were put. A repeated key
     * keeps its first position but takes the newest value.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    /**
     * The same entries map is handed to the new ImmutableData. It is serialized before being
     * returned, so a failure in serializeData means no result is returned.
     */
    public final ImmutableData build() {
        ImmutableData immutableData = new ImmutableData(entries);
        BackupUtils2.serializeData(immutableData);
        return immutableData;
    }

    public final void putBoxed(HashMap map) {
        // Fails with a NullPointerException when map is null, before any entry is copied.
        map.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A null key fails here, so no entry is ever stored under a null key.
            key.getClass();
            Object[] objArr = null;
            // Null values skip the type check and are stored as null.
            if (value != null) {
                Class<?> cls = value.getClass();
                ClassReference kotlinClass = ReflectionHolder.createKotlinClass(cls);
                // Primitive arrays are stored boxed; other supported types are stored as they are
                if (!(kotlinClass.equals(ReflectionHolder.createKotlinClass(Boolean.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Byte.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Integer.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Long.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Float.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Double.TYPE)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(String.class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Boolean[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Byte[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Integer[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Long[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Float[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(Double[].class)) || kotlinClass.equals(ReflectionHolder.createKotlinClass(String[].class)))) {
                    // Boxes element by element; for example int[]{1, 2} becomes Integer[]{1, 2} of
                    // the same length.
                    if (kotlinClass.equals(ReflectionHolder.createKotlinClass(boolean[].class))) {
                        boolean[] zArr = (boolean[]) value;
                        objArr = new Boolean[zArr.length];
                        for (int i = 0; i < zArr.length; i++) {
                            objArr[i] = Boolean.valueOf(zArr[i]);
                        }
                    } else if (kotlinClass.equals(ReflectionHolder.createKotlinClass(byte[].class))) {
                        byte[] bArr = (byte[]) value;
                        objArr = new Byte[bArr.length];
                        for (int i2 = 0; i2 < bArr.length; i2++) {
                            objArr[i2] = Byte.valueOf(bArr[i2]);
                        }
                    } else if (kotlinClass.equals(ReflectionHolder.createKotlinClass(int[].class))) {
                        int[] iArr = (int[]) value;
                        objArr = new Integer[iArr.length];
                        for (int i3 = 0; i3 < iArr.length; i3++) {
                            objArr[i3] = Integer.valueOf(iArr[i3]);
                        }
                    } else if (kotlinClass.equals(ReflectionHolder.createKotlinClass(long[].class))) {
                        long[] jArr = (long[]) value;
                        objArr = new Long[jArr.length];
                        for (int i4 = 0; i4 < jArr.length; i4++) {
                            objArr[i4] = Long.valueOf(jArr[i4]);
                        }
                    } else if (kotlinClass.equals(ReflectionHolder.createKotlinClass(float[].class))) {
                        float[] fArr = (float[]) value;
                        objArr = new Float[fArr.length];
                        for (int i5 = 0; i5 < fArr.length; i5++) {
                            objArr[i5] = Float.valueOf(fArr[i5]);
                        }
                    } else if (kotlinClass.equals(ReflectionHolder.createKotlinClass(double[].class))) {
                        double[] dArr = (double[]) value;
                        objArr = new Double[dArr.length];
                        for (int i6 = 0; i6 < dArr.length; i6++) {
                            objArr[i6] = Double.valueOf(dArr[i6]);
                        }
                    } else {
                        // Reached for any value whose class matches none of the accepted types and
                        // none of the six primitive array types. Entries copied before this one
                        // stay in the map, and the return skips every entry after it.
                        ExceptionFactory.throwIllegalArgumentConcat("Key ", key, " has invalid type ", kotlinClass);
                        return;
                    }
                    value = objArr;
                }
            }
            // put replaces any earlier value stored under the same key.
            this.entries.put(key, value);
        }
    }
}
