/*
 * TaskBase2 subclass that only passes its source object to the superclass constructor.
 */
package unnamed;

public final class PageTaskWrapper extends TaskBase2 {

   public PageTaskWrapper(Object source) {
      super(source);
   }

}
