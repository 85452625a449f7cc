/*
 * Validates the arguments for an extension field and keeps only the singular value. A null
 * containing-type instance is reported and then fails with a NullPointerException from throw null.
 * For MESSAGE fields a message default instance is also required.
 */
package unnamed;

public final class ExtensionDescriptor extends ExtensionBase {
    public final Object value;

    public ExtensionDescriptor(Message containingTypeDefaultInstance, Object singularValue, Message messageDefaultInstance, FieldInfo descriptor) {
        if (containingTypeDefaultInstance == null) {
            ErrorReporter.report("Null containingTypeDefaultInstance");
            throw null;
        }
        // The descriptor is read before anything else is checked, so a null descriptor fails here
        // with a NullPointerException.
        if (descriptor.fieldType == FieldType.MESSAGE && messageDefaultInstance == null) {
            ErrorReporter.report("Null messageDefaultInstance");
            throw null;
        }
        this.value = singularValue;
    }
}
