/*
 * Makes every subclass iterable, returning a new ListIteratorImpl over itself on each call.
 */
package unnamed;

import java.util.Iterator;

public abstract class IterableCollection extends ByteIterable
{
   private static final long serialVersionUID = 1;

   @Override
   public final Iterator iterator()
   {
      return new ListIteratorImpl(this);
   }
}
