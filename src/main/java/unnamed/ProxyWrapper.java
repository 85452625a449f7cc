package unnamed;

public final class ProxyWrapper extends TaskBase2 {

    public ProxyWrapper(ah7 message) {
        super(message);
    }
}
