/*
 * WeakReference subclass that adds nothing beyond holding its value weakly.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {

  public WeakValueRef(Object value) {
    super(value);
  }
}
