package unnamed;

public interface SchemaProvider {
    Task4 getSchema();
}
