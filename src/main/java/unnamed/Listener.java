/*
 * Callbacks for attach and detach, each given a back event, and for showing and hiding.
 */
package unnamed;

import androidx.activity.BackEventCompat;

public interface Listener {

    void onAttach(BackEventCompat backEvent);

    void onDetach(BackEventCompat backEvent);

    void onShow();

    void onHide();
}
