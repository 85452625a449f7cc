package unnamed;

public enum BillingActionType {

  /** Unspecified broadcast action. */
  BROADCAST_ACTION_UNSPECIFIED(0),

  /** Action representing the update of purchases. */
  PURCHASES_UPDATED_ACTION(1),

  /** Action representing the update of local purchases. */
  LOCAL_PURCHASES_UPDATED_ACTION(2),

  /** Action representing the alternative billing broadcast update. */
  ALTERNATIVE_BILLING_ACTION(3);

  public final int code;

  BillingActionType(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    // Prints the numeric code, for example "1" for PURCHASES_UPDATED_ACTION.
    return Integer.toString(code);
  }

}
