/*
 * Serialization proxy for an immutable list. readResolve returns the shared empty list when there
 * are no elements; otherwise it copies the array, checks the copy with
 * ViewHelper.checkElementsNotNull and builds the list from that copy.
 */
package unnamed;

import java.io.Serializable;

/** Serialized form of an immutable list. */
public final class ArrayHolder implements Serializable {
  private static final long serialVersionUID = 0;
  public final Object[] elements;

  public ArrayHolder(Object[] elements) {
    this.elements = elements;
  }

  public Object readResolve() {
    Object[] elements = this.elements;
    if (elements.length == 0) {
      return ArrayImmutableList.EMPTY;
    }
    Object[] copy = elements.clone();
    ViewHelper.checkElementsNotNull(copy.length, copy);
    return ImmutableList.create(copy.length, copy);
  }
}
