package unnamed;

/**
 * What a classic home host keeps to ask for access before a page is made private or opened: a
 * holder of the launcher (ObfuscatedHolder kind 19, DelegatingHandler kind 9), whose target the
 * host and the page management view read back to check the private page access.
 */
public interface PrivatePageAccessController {
}
