package unnamed;

/**
 * Receives one result. Kind 5 waits on a font load (FontLoader2) and hands the TypefaceResult to
 * its MultiDelegate; the (controller, reason) form ends a purchase reconcile query and logs
 * whether the pro product was found.
 */
public final class ReconcileCallback implements Consumer2 {
    public final int kind;
    public final Object target;
    public final String reason;

    public ReconcileCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.reason = null;
    }

    public ReconcileCallback(BillingController controller, String reason) {
        this.kind = 0;
        this.target = controller;
        this.reason = reason;
    }

    @Override
    public void accept(Object value) {
        if (kind == 5) {
            ((MultiDelegate) target).onTypefaceResult((TypefaceResult) value);
            return;
        }
        boolean isPro = Boolean.TRUE.equals(value);
        BillingController.logBillingEvent(
                "purchase_reconcile_result",
                new AnalyticsParam("source", reason, null, null),
                new AnalyticsParam("is_pro", String.valueOf(isPro), null, null));
    }
}
