/*
 * Supplies a single StorageConsentFlags object, made once per provider and kept in a
 * ConstantSupplier, and get returns the supplier's stored value.
 */
package unnamed;

public final class SharedStateProvider implements Provider3 {
   public static final SharedStateProvider INSTANCE = new SharedStateProvider();
   public final ConstantSupplier supplier;

   public SharedStateProvider() {
      StorageConsentFlags flags = new StorageConsentFlags();
      this.supplier = new ConstantSupplier(flags);
   }

   @Override
   public final Object get() {
      return (StorageConsentFlags)this.supplier.value;
   }
}
