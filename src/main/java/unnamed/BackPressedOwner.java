/*
 * Adds access to an OnBackPressedDispatcher on top of the ActivityHost contract.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedOwner extends ActivityHost {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
