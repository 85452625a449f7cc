package host;

/**
 * Something the home's OS registered with the activity (BaseOs.registerHost) that must be
 * released when the OS is torn down (HomeActivity.clearOs closes each one).
 */
public interface CardHostItem {
    void close();
}
