package unnamed;

public abstract class DataConstants {
    public static final String TAG = Logger2.makeTag("Data");
}
