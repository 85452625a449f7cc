/*
 * Copies its priority, level and title into a new BillingSetupResult on each call to build.
 */
package unnamed;

public final class ConfigBuilder {
    public int priority;
    public int level;
    public String title;

    public BillingSetupResult build() {
        BillingSetupResult result = new BillingSetupResult();
        result.priority = priority;
        result.level = level;
        result.title = this.title;
        return result;
    }
}
