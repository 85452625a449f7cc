package unnamed;

/**
 * The consent data that an update returned.
 */
public final class ConsentData {
    public final String value;

    public ConsentData(String value) {
        this.value = value;
    }
}
