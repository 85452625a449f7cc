/*
 * Builds a nine-entry int table once, at class load, giving each index from 0 to 8 a distinct
 * value from 1 to 9; index 6 gets 3 and indices 2 to 5 get 4 to 7.
 */
package unnamed;

/**
 * Switch map from ordinals to case indices.
 */
public abstract class OrdinalMapping {
    /**
     * Assigned only after every slot is filled, so readers see the completed table once class
     * initialization has finished.
     */
    public static final int[] ordinalMap;

    static {
        int[] iArr = new int[9];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[4] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[5] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[7] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[8] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        ordinalMap = iArr;
    }
}
