/*
 * Serves as the common base for dispatchers stored under the continuation-interceptor key.
 * Subclasses supply dispatch; dispatchSafely and dispatchYield route to it. get and minusKey
 * answer lookups by that key, or by a sub-key whose base it is, so a context holding this
 * dispatcher can find or remove it. limitedParallelism wraps this dispatcher in a
 * BoundedDispatcher.
 */
package unnamed;

/**
 * Stored in a context under ContinuationInterceptorKey.INSTANCE; KEY is a sub-key based on it.
 */
public abstract class CoroutineDispatcherBase extends AbstractContextElement implements KeyedItem {
   public static final ElementSubKey KEY = new ElementSubKey(ContinuationInterceptorKey.INSTANCE, new KeyCastFunction(0));

   public CoroutineDispatcherBase() {
      super(ContinuationInterceptorKey.INSTANCE);
   }

   public abstract void dispatch(ContextChain context, Runnable block);

   /**
    * By default, the "safe" path is plain dispatch; subclasses can override it separately.
    */
   public void dispatchSafely(ContextChain context, Runnable block) {
      this.dispatch(context, block);
   }

   /** Dispatches a yielding coroutine; by default the same as dispatch. */
   public void dispatchYield(ContextChain context, Runnable block) {
      this.dispatch(context, block);
   }

   /**
    * A dispatch is needed for every subclass except PaletteType.
    */
   public boolean isDispatchNeeded(ContextChain context) {
      boolean needed;
      if (!(this instanceof PaletteType)) {
         needed = true;
      } else {
         needed = false;
      }

      return needed;
   }

   public CoroutineDispatcherBase limitedParallelism(int parallelism, String name) {
      // The count is checked before wrapping. The name is passed to the BoundedDispatcher
      // unchanged.
      AppListUtils.checkParallelism(parallelism);
      return new BoundedDispatcher(this, parallelism, name);
   }

   @Override
   public final KeyedItem get(ElementKey key) {
      KeyedItem element;
      if (key instanceof ElementSubKey) {
         ElementSubKey subKey = (ElementSubKey) key;
         ElementKey ownKey = this.getKey();
         if (ownKey == subKey || subKey.baseKey == ownKey) {
            element = (KeyedItem) subKey.cast.invoke(this);
            if (element instanceof KeyedItem) {
               return element;
            }
         }

         element = null;
         return element;
      } else if (ContinuationInterceptorKey.INSTANCE == key) {
         return this;
      } else {
         element = null;
         return element;
      }
   }

   @Override
   public final ContextChain minusKey(ElementKey key) {
      ContextChain result;
      if (key instanceof ElementSubKey) {
         ElementSubKey subKey = (ElementSubKey) key;
         ElementKey ownKey = this.getKey();
         if (ownKey == subKey || subKey.baseKey == ownKey) {
            KeyedItem element = (KeyedItem) subKey.cast.invoke(this);
            if (element == null) {
               result = this;
               return result;
            }

            result = EmptyContext.INSTANCE;
            return result;
         }
      } else if (ContinuationInterceptorKey.INSTANCE == key) {
         result = EmptyContext.INSTANCE;
         return result;
      }

      result = this;
      return result;
   }

   @Override
   public String toString() {
      // Prints the simple class name and the identity hash in hex, for example
      // "BoundedDispatcher@1b6d3586".
      return this.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
   }
}
