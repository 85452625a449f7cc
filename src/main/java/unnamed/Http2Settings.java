package unnamed;

/**
 * The parameters of one HTTP/2 SETTINGS frame: values holds each value at its SettingId id, set
 * has bit id set for each parameter the frame carries.
 */
public final class Http2Settings {
    public int set;
    public final int[] values = new int[10];

    public boolean isSet(int id) {
        return ((1 << id) & set) != 0;
    }
}
