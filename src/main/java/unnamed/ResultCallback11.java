/*
 * Single-method callback invoked with a BillingSetupResult and a GradientRenderer.
 */
package unnamed;

public interface ResultCallback11 {

  void onConnectionResolved(
      BillingSetupResult billingResult, GradientRenderer offerType);
}
