package unnamed;

import java.util.List;

public final class FlagValueProvider
    implements ValueSupplier2, ComponentRegistry, ValueSource {

  public static final FlagValueProvider instanceZero = new FlagValueProvider(0);
  public static final FlagValueProvider instanceOne = new FlagValueProvider(1);
  public static final FlagValueProvider instanceThree = new FlagValueProvider(3);
  public static final FlagValueProvider instanceFour = new FlagValueProvider(4);
  public static final FlagValueProvider instanceFive = new FlagValueProvider(5);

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
    switch (kind) {
      case 0:
        {
          List entries = FlagCatalog.entries;
          KindZeroFlagsImpl flags = (KindZeroFlagsImpl) KindZeroFlags.instance.supplier.value;
          return (Boolean) KindZeroFlagsImpl.flag.get();
        }

      case 1:
        {
          List entries = FlagCatalog.entries;
          KindOneFlagsImpl flags = (KindOneFlagsImpl) KindOneFlags.instance.supplier.value;
          return (Boolean) KindOneFlagsImpl.flag.get();
        }

      case 3:
        {
          List entries = FlagCatalog.entries;
          TriggerUriFlags.instance.get();
          return (Boolean) TriggerUriFlagsImpl.factory
              .createBoolean(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true)
              .get();
        }

      case 4:
        {
          List entries = FlagCatalog.entries;
          AdIdCacheFlags.instance.get();
          return (Long) AdIdCacheFlagsImpl.factory.createLong(0, 10000L, "measurement.ad_id_cache_time").get();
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
