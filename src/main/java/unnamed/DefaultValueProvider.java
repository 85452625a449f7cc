package unnamed;

public interface DefaultValueProvider {
   /**
    * Ignores both arguments and completes at once with Unit.INSTANCE.
    */
   default Object defaultValue(boolean flag, dramerex.pd0 continuation) {
      return Unit.INSTANCE;
   }
}
