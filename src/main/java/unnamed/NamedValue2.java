package unnamed;

public final class NamedValue2 extends t93 {
    public NamedValue2(String message) {
        super(message);
    }
}
