package unnamed;

public final class SecondsProperty extends PropertyReference {
    public static final SecondsProperty INSTANCE = new SecondsProperty(Timestamp2.class, "seconds", "getSeconds()J");

    @Override
    public final Object get(Object receiver) {
        return ((Timestamp2) receiver).seconds;
    }

    public SecondsProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
