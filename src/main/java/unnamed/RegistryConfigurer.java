/*
 * Callback that receives an EncoderConfigBuilder to configure.
 */
package unnamed;

public interface RegistryConfigurer {
    void configure(EncoderConfigBuilder registry);
}
