package unnamed;

import android.app.Activity;

/** Shows a rewarded-access offer; a null dialog means nothing was shown and the flow ends. */
public interface RewardPresenter {
    DialogHolder showDialog(Activity activity, Object showAction, Object timeoutAction);
}
