package unnamed;

/**
 * Subscription-update settings of a purchase flow: how an existing subscription is replaced
 * (replacementMode), and the old purchase token or external transaction id when one is given.
 */
public final class UpdateParams {
    public final int replacementMode;
    public String oldPurchaseToken;
    public String originalExternalTransactionId;

    public UpdateParams(int replacementMode) {
        this.replacementMode = replacementMode;
    }
}
