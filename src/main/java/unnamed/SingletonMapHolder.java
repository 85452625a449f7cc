package unnamed;

import java.util.HashMap;

/**
 * The edit-app native ad loader's book-keeping: the ad listener registered for each request
 * (registrations) and the logged edit entry of each shown ad slot (map). Callers lock the map
 * they touch.
 */
public final class SingletonMapHolder {
    /** FeatureEntitlement request to its AdRegistration. */
    public final HashMap registrations = new HashMap();
    /** Ad slot key (DynamicHolder) to the EditEntry logged for it. */
    public final HashMap map = new HashMap();

    public SingletonMapHolder() {
    }
}
