package unnamed;

public interface DefaultValueProvider {
   /**
    * Ignores both arguments and completes at once with CoroutineUnit.INSTANCE.
    */
   default Object defaultValue(boolean flag, dramerex.pd0 continuation) {
      return CoroutineUnit.INSTANCE;
   }
}
