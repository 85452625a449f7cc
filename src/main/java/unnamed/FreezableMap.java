/*
 * Keeps entries in insertion order and refuses changes through checkMutable once its flag is off.
 * EMPTY is the shared frozen instance, and freeze hands back a new mutable copy. put and putAll
 * reject null keys and values. equals compares byte-array values by content, and hashCode hashes
 * byte-array keys and values by content.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered map whose mutating methods fail through LogUtil.throwUnsupported once mutable is
 * false.
 */
public final class FreezableMap extends LinkedHashMap {
  public static final FreezableMap EMPTY;
  public boolean mutable;

  static {
    FreezableMap map = new FreezableMap();
    EMPTY = map;
    map.mutable = false; // Shared empty map is immutable
  }

  public FreezableMap() {
    this.mutable = true;
  }

  /**
   * Returns only while mutable; otherwise LogUtil.throwUnsupported is called, and clear, put,
   * putAll and remove call this before changing anything.
   */
  public final void checkMutable() {
    if (mutable) return;

    LogUtil.throwUnsupported();
  }

  public final FreezableMap freeze() {
    // Both branches return a new mutable map apart from this one: the no-argument constructor sets
    // the flag, while the copy constructor leaves it false, hence the explicit set.
    if (isEmpty()) return new FreezableMap();

    FreezableMap map = new FreezableMap(this);
    map.mutable = true;
    return map;
  }

  public final void clear() {
    checkMutable();
    super.clear();
  }

  public final Set entrySet() {
    // An empty map answers with the shared empty set.
    if (isEmpty()) return Collections.EMPTY_SET;

    return super.entrySet();
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof Map)) return false;
    Map map = (Map) obj;
    if (this == map) return true;

    if (this.size() != map.size()) return false;

    // Byte-array values compare by content and others by equals; keys are matched with
    // containsKey.
    Iterator it = this.entrySet().iterator();
    while (true) {
      if (!it.hasNext()) return true;

      Map.Entry entry = (Map.Entry) it.next();
      if (!map.containsKey(entry.getKey())) return false;

      Object value1 = entry.getValue();
      Object value2 = map.get(entry.getKey());
      if (value1 instanceof byte[] && value2 instanceof byte[]) {
        if (!Arrays.equals((byte[]) value1, (byte[]) value2)) return false;
      } else if (!value1.equals(value2)) {
        return false;
      }
    }
  }

  /**
   * Leaves mutable at its default false, which is why freeze sets it afterward.
   */
  public FreezableMap(Map map) {
    super(map);
  }

  public final int hashCode() {
    int hash = 0;
    Iterator it = this.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();

      Object key = entry.getKey();
      int keyHash;
      // Byte arrays hash by content: start at the length and fold in each byte with *31, so {1, 2}
      // gives 2, 63, then 1955; a result of 0, as for an empty array, becomes 1.
      if (key instanceof byte[]) {
        byte[] bytes = (byte[]) key;
        keyHash = bytes.length;
        Charset charset = Charsets.UTF_8;
        for (byte b : bytes) keyHash = (keyHash * 31) + b;
        if (keyHash == 0) keyHash = 1;
      } else {
        keyHash = key.hashCode();
      }

      Object value = entry.getValue();
      int valueHash;
      if (value instanceof byte[]) {
        byte[] bytes = (byte[]) value;
        valueHash = bytes.length;
        Charset charset = Charsets.UTF_8;
        for (byte b : bytes) valueHash = (valueHash * 31) + b;
        if (valueHash == 0) valueHash = 1;
      } else {
        valueHash = value.hashCode();
      }

      // Each entry's hashes are combined by XOR and then added, so the total does not depend on
      // insertion order.
      hash += keyHash ^ valueHash;
    }
    return hash;
  }

  public final Object put(Object key, Object value) {
    checkMutable();

    Charset charset = Charsets.UTF_8;
    // getClass on a null key or value throws NullPointerException, so nulls are rejected after the
    // mutability check.
    key.getClass();
    value.getClass();

    return super.put(key, value);
  }

  public final void putAll(Map map) {
    checkMutable();

    // Every key and value is checked before anything is copied, so a null anywhere leaves the map
    // unchanged.
    Iterator it = map.keySet().iterator();
    while (it.hasNext()) {
      Object key = it.next();
      Charset charset = Charsets.UTF_8;
      key.getClass();
      Object value = map.get(key);
      value.getClass();
    }

    super.putAll(map);
  }

  public final Object remove(Object key) {
    checkMutable();
    return super.remove(key);
  }
}
