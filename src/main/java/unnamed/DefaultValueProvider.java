package unnamed;

public interface DefaultValueProvider {
   /**
    * Ignores both arguments and completes at once with Unit.INSTANCE.
    */
   default Object defaultValue(boolean flag, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
