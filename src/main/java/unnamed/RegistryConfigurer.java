package unnamed;

public interface RegistryConfigurer {
    void configure(ModuleFactory factory);
}
