package unnamed;

/**
 * The service that grants timed access to all edit-customize styles. EditCustomizePage honours
 * the stored access expiry only while one is registered with the component registry.
 */
public interface StyleAccessProvider {
}
