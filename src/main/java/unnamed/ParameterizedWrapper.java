package unnamed;

public final class ParameterizedWrapper extends MessageHolder {
    public ParameterizedWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
