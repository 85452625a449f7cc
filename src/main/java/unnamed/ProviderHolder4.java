/*
 * Shares one AdEventListener, built with 16, as the initial volatile provider.
 */
package unnamed;

public abstract class ProviderHolder4 {
    public static final AdEventListener cache = new AdEventListener(16);
    public static volatile ViewComponent provider = ProviderHolder4.cache;
}
