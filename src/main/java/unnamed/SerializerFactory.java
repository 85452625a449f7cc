package unnamed;

/**
 * Makes the store serializer for one model class (AppUtils hands out a PlainSerializer).
 */
public interface SerializerFactory {
    ValueSerializer createSerializer(Class modelClass);
}
