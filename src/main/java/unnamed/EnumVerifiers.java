package unnamed;

/**
 * The range checks of the protos' enum fields, in their message info: a number outside them is
 * kept as an unknown value when parsing. ConfigMessage's three enums have the values 0 to 2; for
 * SourcePayloadProto's source type and value and ProtoSchemaMessage's enum no value list is known,
 * so every non-negative number is accepted.
 */
public final class EnumVerifiers {
    public static final RangeChecker KIND = number -> EnumNumbers.toKind(number) != 0;
    public static final RangeChecker MODE = number -> number >= 0 && number <= 2;
    public static final RangeChecker POLICY = number -> number >= 0 && number <= 2;
    public static final RangeChecker SOURCE_TYPE = number -> number >= 0;
    public static final RangeChecker SOURCE_VALUE = number -> number >= 0;
    public static final RangeChecker DEFAULT = number -> number >= 0;

    private EnumVerifiers() {
    }
}
