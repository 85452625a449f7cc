package unnamed;

/**
 * A named app service looked up in the service locators (e.g. "IntegrityService"); tasks hand it
 * on as the service they run for.
 */
public class ServiceHandle {
    public final String name;

    public ServiceHandle(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ServiceHandle(" + name + ")";
    }
}
