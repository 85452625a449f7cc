/*
 * Shared flag readers, one per kind. getValue reads a single configuration flag chosen by kind and
 * returns it boxed. Kind 5, and any kind without its own case, takes the default branch. As a
 * provider registry it holds nothing: hasProvider always returns false and getProvider always
 * throws.
 */
package unnamed;


public final class FlagValueProvider
    implements ValueSupplier2, ComponentRegistry, ValueSource {

  public static final FlagValueProvider instanceZero = new FlagValueProvider(0);
  public static final FlagValueProvider instanceOne = new FlagValueProvider(1);
  public static final FlagValueProvider instanceThree = new FlagValueProvider(3);
  public static final FlagValueProvider instanceFour = new FlagValueProvider(4);
  public static final FlagValueProvider instanceFive = new FlagValueProvider(5);

  /**
   * Selects which flag getValue reads; kind 2 has no case of its own and falls to the default.
   */
  public final int kind;

  public FlagValueProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public RawMessageInfo getProvider(Class desiredClass) {
    throw new IllegalStateException("This should never be called.");
  }

  @Override
  public boolean hasProvider(Class clazz) {
    return false;
  }

  @Override
  public Object getValue() {
    // Kinds 3 and 4 first call the lazy supplier, then read a named boolean flag that defaults to
    // true and a named long flag that defaults to 10000.
    switch (kind) {
      case 0:
        {
          KindZeroFlagsImpl flags = (KindZeroFlagsImpl) KindZeroFlags.instance.supplier.value;
          return (Boolean) KindZeroFlagsImpl.flag.get();
        }

      case 1:
        {
          KindOneFlagsImpl flags = (KindOneFlagsImpl) KindOneFlags.instance.supplier.value;
          return (Boolean) KindOneFlagsImpl.flag.get();
        }

      case 3:
        {
          LazyFlags.supplier.get();
          return (Boolean) FlagFactory.factoryImpl
              .getBoolean(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true)
              .get();
        }

      case 4:
        {
          LazyFlags.supplier.get();
          return (Long) FlagFactory.factoryImpl.longFlag(0, 10000L, "measurement.ad_id_cache_time").get();
        }

      default:
        {
          DefaultKindFlagsImpl flags = (DefaultKindFlagsImpl) DefaultKindFlags.instance.supplier.value;
          boolean booleanValue = (Boolean) DefaultKindFlagsImpl.flag.get();
          return new Boolean(booleanValue);
        }
    }
  }
}
