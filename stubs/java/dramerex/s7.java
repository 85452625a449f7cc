package dramerex;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's revenue type of an ad value (CompatUtils/GridUtils parse it from the
 * ad value JSON). The ads SDK is not rebuilt: nothing writes these codes here, so they follow the
 * order of the constants.
 */
public enum s7 {
    UNKNOWN(0),
    CPM(1),
    CPC(2),
    ONE_PIXEL(3);

    private static final Map<Integer, s7> BY_CODE = new HashMap<>();

    static {
        for (s7 type : values()) {
            BY_CODE.put(type.code, type);
        }
    }

    public final int code;

    s7(int code) {
        this.code = code;
    }

    /** The types by their numeric code (AdEnumResolver looks codes up here). */
    public static Map<Integer, s7> a() {
        return BY_CODE;
    }
}
