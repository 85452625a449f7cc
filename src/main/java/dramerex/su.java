package dramerex;

import unnamed.NumberedEnum;

/** The enum of dramerex.uu's repeated field; numbers it doesn't know read as UNRECOGNIZED. */
public enum su implements NumberedEnum {
    UNRECOGNIZED;

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return ordinal();
    }

    /** The constant with this number, or null. */
    public static su a(int number) {
        for (su value : values()) {
            if (value != UNRECOGNIZED && value.ordinal() == number) {
                return value;
            }
        }
        return null;
    }
}
