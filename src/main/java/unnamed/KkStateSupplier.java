package unnamed;

public final class KkStateSupplier implements Provider3 {

  public static final KkStateSupplier instance = new KkStateSupplier();
  public final ConstantSupplier provider;
  
  {
    // Runs in the instance initializer, so each supplier owns one KkState from construction.
    KkState state = new KkState();
    provider = new ConstantSupplier(state);
  }

  public KkStateSupplier() {
  }

  @Override
  public final Object get() {
    return (KkState) provider.value;
  }
}
