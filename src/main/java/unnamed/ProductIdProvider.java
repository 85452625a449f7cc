package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The product ids the app sells: a subscription and a one-time (lifetime, in-app) product.
 * Callers ask for them under several names; all lead to these two.
 */
public interface ProductIdProvider {
    String getSubsProductId();

    String getInAppProductId();

    default String getInappProductId() {
        return getInAppProductId();
    }

    default String getSubscriptionProductId() {
        return getSubsProductId();
    }

    default String getLifetimeProductId() {
        return getInAppProductId();
    }

    default String getMainProductId() {
        return getSubsProductId();
    }

    default String getAltProductId() {
        return getInAppProductId();
    }

    default String getProductId() {
        return getSubsProductId();
    }

    /**
     * Both ids, leaving out a missing one.
     */
    default List<String> getProductIds() {
        ArrayList<String> ids = new ArrayList<>(2);
        if (getSubsProductId() != null) {
            ids.add(getSubsProductId());
        }
        if (getInAppProductId() != null) {
            ids.add(getInAppProductId());
        }
        return ids;
    }
}
