/*
 * Builder subclass that only forwards its GeneratedMessage2 to the GeneratedBuilder constructor.
 */
package unnamed;

public final class ServiceAdapter extends GeneratedBuilder {
  public ServiceAdapter(GeneratedMessage2 message) {
    super(message);
  }
}
