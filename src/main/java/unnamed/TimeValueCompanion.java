package unnamed;

public final class TimeValueCompanion {
    public final KSerializer serializer() {
        return TimeSerializer.INSTANCE;
    }
}
