/*
 * Adds an OnBackPressedDispatcher accessor to TimeContext.
 */
package unnamed;

public interface BackPressOwner extends TimeContext {
    androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}
