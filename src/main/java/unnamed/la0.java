package unnamed;

/**
 * The parameters of one HTTP/2 SETTINGS frame: c holds each value at its SettingId id, a has bit
 * id set for each parameter the frame carries.
 */
public final class la0 {
    public int a;
    public final int[] c = new int[10];

    public boolean g(int id) {
        return ((1 << id) & a) != 0;
    }
}
