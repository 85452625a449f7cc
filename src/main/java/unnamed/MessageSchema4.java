/*
 * Operations a message schema performs on message objects: freezing, merging, serializing,
 * initialization checks, and creating, comparing and hashing unknown-field sets.
 */
package unnamed;

public interface MessageSchema4 {
    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    boolean unknownFieldsEqual(GeneratedMessageBase2 unknownFields, GeneratedMessageBase2 other);

    void writeTo(Object message, SchemaWriter writer);

    boolean isInitialized(Object message);

    int getSerializedSize(SchemaMessage message);

    int unknownFieldsHashCode(GeneratedMessageBase2 unknownFields);

    GeneratedMessageBase2 newUnknownFields();
}
