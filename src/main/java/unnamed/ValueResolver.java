package unnamed;

public interface ValueResolver {
   /**
    * Resolves expression text with flags; readiness is queried separately through isReady.
    */
   Object resolve(String expression, int flags, gv0 continuation);


   boolean isReady();
}
