package unnamed;

/**
 * The names the consent preferences store for the consent service's codes.
 */
public final class ConsentStrings {
    private ConsentStrings() {
    }

    /**
     * The privacy-options requirement status by name: 1 NOT_REQUIRED, 2 REQUIRED, anything else
     * UNKNOWN (the name ConsentPreferences falls back to).
     */
    public static String requirementStatusName(int status) {
        switch (status) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "REQUIRED";
            default:
                return "UNKNOWN";
        }
    }
}
