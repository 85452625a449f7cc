/*
 * Once billing is ready, asks the processor to query purchases through the stored provider with a
 * fresh BooleanConsumer. Each purchase result is then converted by CheckResult.from and handed to
 * the stored listener.
 */
package unnamed;

import android.content.Context;

public final class CarouselLayout extends PurchaseProcessor {
   public final ProductProvider mapper;
   public final ResultListener listener;

   public CarouselLayout(Context context, ProductProvider mapper, Transformer transformer, ResultListener listener) {
      super(context);
      this.mapper = mapper;
      this.listener = listener;
   }

   @Override
   public final void onBillingReady(PurchaseProcessor processor) {
      BooleanConsumer consumer = new BooleanConsumer(0);
      processor.queryPurchases(
         this.mapper,
         consumer,
         false,
         null,
         false
      );
   }

   @Override
   public final void onPurchaseResult(EntitlementState entitlementState) {
      this.listener.onResult(CheckResult.from(entitlementState));
   }
}
