package unnamed;

/** Event names of the consent statuses (ConsentCallback's: 0 unknown, 1 not required, 2 required, 3 obtained). */
public final class StatusNames {
    private StatusNames() {
    }

    public static String nameOf(int status) {
        switch (status) {
            case 1:
                return "not_required";
            case 2:
                return "required";
            case 3:
                return "obtained";
            default:
                return "unknown";
        }
    }
}
