/*
 * Numbered enum of signature encodings: 0 unknown, 1 IEEE P1363, 2 DER. UNRECOGNIZED stores -1,
 * but getNumber rejects it through Logger3.throwIllegalArgument.
 */
package unnamed;

public enum SignatureEncoding implements NumberedEnum {
    UNKNOWN_ENCODING(0),
    IEEE_P1363(1),
    DER(2),
    UNRECOGNIZED(-1);

    public final int value;

    SignatureEncoding(int i) {
        this.value = i;
    }

    @Override // unnamed.NumberedEnum
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        Logger3.throwIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }
}
