/*
 * A list of strings whose entries may be held as String, ByteString or byte[]; reads decode bytes
 * with Internal.a and may cache the String back in place. set and add(int, Object) store String
 * values, add(ByteString) keeps raw bytes, and addAll copies another LazyStringList's entries
 * unconverted. Every mutator calls ensureMutable before touching the backing list.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * An {@link ArrayList} backed {@link LazyStringList} implementation.
 */
public final class LazyStringArrayList extends MutableListBase
    implements LazyStringList, RandomAccess {

  /**
   * Backing list; byte entries are replaced in place by their decoded Strings when read.
   */
  public final List b;

  static {
    new LazyStringArrayList();
  }

  /**
   * The no-argument list is backed by Collections.EMPTY_LIST and passes false to the base
   * constructor.
   */
  public LazyStringArrayList() {
    super(false);
    b = Collections.EMPTY_LIST;
  }

  public LazyStringArrayList(int capacity) {
    this(new ArrayList(capacity));
  }

  public LazyStringArrayList(ArrayList list) {
    super(true);
    b = list;
  }

  /**
   * Copies all current entries unconverted into a new list of the requested capacity; a capacity
   * below the current size calls ErrorReporter.fail and then returns null.
   */
  @Override
  public l53 mutableCopyWithCapacity(int capacity) {
    if (capacity >= b.size()) {
      ArrayList newList = new ArrayList(capacity);
      newList.addAll(b);
      return new LazyStringArrayList(newList);
    }
    ErrorReporter.fail();
    return null;
  }

  /**
   * Each read of a non-String entry decodes it with Internal.a; entries that fail the Utf8 check
   * are decoded again on every later read.
   */
  @Override
  public Object get(int index) {
    Object o = b.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      Charset charset = Internal.a;
      String s;
      if (bs.size() == 0) {
        s = "";
      } else {
        LiteralByteString literal = (LiteralByteString) bs;
        s = new String(literal.d, literal.i(), literal.size(), charset);
      }
      LiteralByteString bytes = (LiteralByteString) bs;
      int offset = bytes.i();
      // cache the decoded string only when the bytes are valid UTF-8
      if (Utf8.a.N(bytes.d, offset, bytes.size() + offset) == 0) {
        b.set(index, s);
      }
      return s;
    } else {
      byte[] ba = (byte[]) o;

      String s = new String(ba, Internal.a);
      if (Utf8.a.N(ba, 0, ba.length) == 0) {
        b.set(index, s);
      }
      return s;
    }
  }

  @Override
  public int size() {
    return b.size();
  }

  /**
   * Stores the new String and returns the previous entry decoded, without caching it.
   */
  @Override
  public Object set(int index, Object element) {
    String s = (String) element;
    ensureMutable();
    Object o = b.set(index, s);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      Charset charset = Internal.a;
      if (bs.size() == 0) {
        return "";
      }
      LiteralByteString literal = (LiteralByteString) bs;
      return new String(literal.d, literal.i(), literal.size(), charset);
    } else {
      return new String((byte[]) o, Internal.a);
    }
  }

  @Override
  public void add(int index, Object element) {
    String s = (String) element;
    ensureMutable();
    b.add(index, s);
    modCount++;
  }

  @Override
  public boolean addAll(Collection c) {
    return addAll(b.size(), c);
  }

  @Override
  public boolean addAll(int index, Collection c) {
    ensureMutable();
    // Another LazyStringList contributes its raw underlying entries, so byte forms stay encoded
    // until read.
    Collection collection = c instanceof LazyStringList ? ((LazyStringList) c).getUnderlyingElements() : c;
    boolean ret = b.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    Object o = b.remove(index);
    modCount++;
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      Charset charset = Internal.a;
      if (bs.size() == 0) {
        return "";
      }
      LiteralByteString literal = (LiteralByteString) bs;
      return new String(literal.d, literal.i(), literal.size(), charset);
    } else {
      return new String((byte[]) o, Internal.a);
    }
  }

  @Override
  public void clear() {
    ensureMutable();
    b.clear();
    modCount++;
  }

  /**
   * Read-only view over the raw entries, so callers may see undecoded bytes.
   */
  @Override
  public List getUnderlyingElements() {
    return Collections.unmodifiableList(b);
  }

  /**
   * Keeps the bytes undecoded; get converts them on first read.
   */
  @Override
  public void add(ByteString element) {
    ensureMutable();
    b.add(element);
    modCount++;
  }

  /**
   * Wraps this list only when a is true; otherwise returns the list itself.
   */
  @Override
  public LazyStringList getUnmodifiableView() {
    return a ? new UnmodifiableLazyStringList(this) : this;
  }
}
