package unnamed;

/**
 * Names the store products of the app: the one a query is for, and the subscription and in-app
 * product ids.
 */
public interface ProductProvider {
    String getProductId();

    String getSubsId();

    String getInappId();
}
