/*
 * Billing broadcast actions, each carrying an integer code that toString returns as decimal text.
 */
package unnamed;

public enum BillingAction {
  BROADCAST_ACTION_UNSPECIFIED(0),
  PURCHASES_UPDATED_ACTION(1),
  LOCAL_PURCHASES_UPDATED_ACTION(2),
  ALTERNATIVE_BILLING_ACTION(3);

  public final int code;

  private BillingAction(int code) {
    this.code = code;
  }

  public String toString() {
    return Integer.toString(code);
  }
}
