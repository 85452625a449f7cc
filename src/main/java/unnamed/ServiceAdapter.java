package unnamed;

public final class ServiceAdapter extends MessageAdapterBase {
  public ServiceAdapter(GeneratedMessage2 message) {
    super(message);
  }
}
