package contract;

/**
 * A view that follows the user's home settings (the page scrollers implement it). No members are
 * called through this type; the settings themselves are com.lanravik.launcher.dna.user.UserSettings.
 */
public interface UserSettings {
}
