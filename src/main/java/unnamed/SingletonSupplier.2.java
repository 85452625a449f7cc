package unnamed;

public final class SingletonSupplier implements Provider3 {

  public static final SingletonSupplier instance = new SingletonSupplier();
  public final ConstantSupplier provider;
  
  {
    // Runs in the instance initializer, so each supplier owns one KkState from construction.
    KkState state = new KkState();
    provider = new ConstantSupplier(state);
  }

  public SingletonSupplier() {
  }

  @Override
  public final Object get() {
    return (KkState) provider.value;
  }
}
