package unnamed;

/**
 * Names the store products of the app: the one a query is for, and the subscription and in-app
 * product ids (the two ProductIdProvider names).
 */
public interface ProductProvider extends ProductIdProvider {
    String getProductId();

    String getSubsId();

    String getInappId();

    default String getSubsProductId() {
        return getSubsId();
    }

    default String getInAppProductId() {
        return getInappId();
    }
}
