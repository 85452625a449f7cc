/*
 * Keeps one shared SharedState per class load. The static INSTANCE wraps a new SharedState in a
 * LazyHolder2, and get reads it back.
 */
package unnamed;

public final class SingletonProvider3 implements ValueProvider2 {
   public static final SingletonProvider3 INSTANCE;
   public final LazyHolder2 holder;

   static {

      INSTANCE = new SingletonProvider3();
   }

   public SingletonProvider3(){

      SharedState state = new SharedState();
      holder = new LazyHolder2(state);
   }

   @Override
   public final SharedState get(){

      return (SharedState) holder.value;
   }

   /**
    * Touching INSTANCE runs the static initializer, so the SharedState is created now rather than
    * at first real use.
    */
   public static final void warmUp(){
      INSTANCE.get();
   }
}
