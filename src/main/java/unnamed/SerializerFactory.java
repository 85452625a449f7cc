package unnamed;

/**
 * Makes the serializer for one model class (AppUtils hands out a PlainSerializer).
 */
public interface SerializerFactory {
    Serializer createSerializer(Class modelClass);
}
