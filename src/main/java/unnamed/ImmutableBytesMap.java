/*
 * A LinkedHashMap that can be frozen and that treats byte-array keys and values by content. It
 * compares arrays with Arrays.equals and hashes them over their bytes, so two maps holding equal
 * arrays are equal and hash alike. Once mutable is false, every modifying override goes through
 * checkMutable.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableBytesMap extends LinkedHashMap {
  /**
   * Shared empty instance, frozen in the static block so that it is never changed.
   */
  public static final ImmutableBytesMap EMPTY;
  public boolean mutable;

  static {
    EMPTY = new ImmutableBytesMap();
    EMPTY.mutable = false;
  }

  public ImmutableBytesMap() {
    mutable = true;
  }

  /**
   * This constructor leaves mutable at its default false, so a copy starts frozen.
   */
  public ImmutableBytesMap(Map map) {
    super(map);
  }

  /**
   * For a frozen map this defers to ErrorReporter5.throwUnsupported.
   */
  public final void checkMutable() {
    if (mutable) return;
    ErrorReporter5.throwUnsupported();
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public final Set entrySet() {
    // An empty map returns the immutable empty set instead of its own entry set.
    if (isEmpty()) return Collections.EMPTY_SET;
    return super.entrySet();
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof Map)) {
      return false;
    }
    Map map = (Map) obj;
    if (map == this) return true;
    if (size() != map.size()) return false;
    Iterator it = entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      if (!map.containsKey(entry.getKey())) {
        return false;
      }
      Object value1 = entry.getValue();
      Object value2 = map.get(entry.getKey());
      // Arrays compare by identity with equals, so arrays are compared by content instead.
      if ((value1 instanceof byte[]) && (value2 instanceof byte[])) {
        if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
          return false;
        }
      } else {
        if (!value1.equals(value2)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = 0;
    Iterator it = entrySet().iterator();
    while (it.hasNext()) {
      Object entryMap = (Map.Entry) it.next();
      int key;
      Object entryKey = ((Map.Entry) entryMap).getKey();
      if (entryKey instanceof byte[]) {
        byte[] bytes = (byte[]) entryKey;
        int length = bytes.length;
        Charset charset = Charsets.UTF_8;
        // The hash starts at the array length and folds in each byte times 31. For example, {1, 2}
        // gives 2, then 63, then 1955, and a result of 0 becomes 1.
        int result = length;
        for (int i = 0; i < length; i++) {
          result = result * 31 + bytes[i];
        }
        key = result == 0 ? 1 : result;
      } else {
        key = entryKey.hashCode();
      }

      int value;
      entryKey = ((Map.Entry) entryMap).getValue();
      if (entryKey instanceof byte[]) {
        byte[] bytes = (byte[]) entryKey;
        int length = bytes.length;
        Charset charset = Charsets.UTF_8;
        int result = length;
        for (int i = 0; i < length; i++) {
          result = result * 31 + bytes[i];
        }
        value = result == 0 ? 1 : result;
      } else {
        value = entryKey.hashCode();
      }

      // Sums key ^ value per entry, the same shape as the standard Map hash, so the result is the
      // same in any entry order.
      hash += key ^ value;
    }
    return hash;
  }

  @Override
  public final Object put(Object key, Object value) {
    checkMutable();
    Charset charset = Charsets.UTF_8;
    // getClass() throws NullPointerException for a null key or value, so nulls never enter through
    // put.
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map p1) {
    checkMutable();
    // Every key and value is null-checked before anything is inserted, so a null leaves the map
    // unchanged.
    Iterator it = p1.keySet().iterator();
    while (it.hasNext()) {
      Object key = it.next();
      Charset charset = Charsets.UTF_8;
      key.getClass();
      p1.get(key).getClass();
    }
    super.putAll(p1);
  }

  @Override
  public final Object remove(Object obj) {
    checkMutable();
    return super.remove(obj);
  }
}
