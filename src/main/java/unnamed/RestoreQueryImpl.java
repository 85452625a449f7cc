package unnamed;

/**
 * Billing stand-in: the membership restore's store query (the app store's purchase history is not
 * rebuilt). It finds no purchase, so every restore answers with an inactive billing result.
 */
public final class RestoreQueryImpl implements RestoreQuery {
    public final SkinManager manager;

    public RestoreQueryImpl(SkinManager manager) {
        this.manager = manager;
    }

    @Override
    public void executeRequest(Dispatcher dispatcher, ItemFilter filter) {
        filter.accept(EntitlementState.createVerified(false, "", System.currentTimeMillis(), "billing_query"));
    }
}
