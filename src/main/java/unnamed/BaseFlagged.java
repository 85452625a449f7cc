/*
 * Abstract Invokable base whose constructor always passes FLAG_NONE, zero, to IntBase.
 */
package unnamed;

public abstract class BaseFlagged extends IntBase implements Invokable {
   public static final int FLAG_NONE = 0;

   protected BaseFlagged() {
      super(FLAG_NONE);
   }
}
