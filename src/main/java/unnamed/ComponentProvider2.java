/*
 * Gives access to an AdRequest2 service, the SDK configuration and a ServiceProvider.
 */
package unnamed;

import dramerex.SdkConfiguration;

public interface ComponentProvider2 {
    AdRequest2 getFirstService();
    SdkConfiguration getSdkConfiguration();
    ServiceProvider getServiceProvider();
}
