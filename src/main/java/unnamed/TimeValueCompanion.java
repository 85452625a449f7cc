package unnamed;

public final class TimeValueCompanion {
    public final Serializer serializer() {
        return TimeSerializer.INSTANCE;
    }
}
