package unnamed;

public final class TypeCompanion {
    public final ValueStore serializer() {
        return TypeCompanionSerializer.instance;
    }
}
