package unnamed;

/** A query's SQL text and the values that it binds to a program before it runs. */
public interface SqlQuerySource {
    String getName();

    void writeFields(SqlBinder writer);
}
