package unnamed;

import android.app.Activity;

// Stand-in for the rewarded-ad offer that would unlock Holo Pro for a while: no ad service is
// built, so no offer is shown and no reward is ever granted; onUseDefaults is the requester's
// way back to the default settings.
public final class HoloProAction implements RewardPresenter {
    public final Runnable onUseDefaults;

    public HoloProAction(Runnable onUseDefaults) {
        this.onUseDefaults = onUseDefaults;
    }

    @Override
    public DialogHolder showDialog(Activity activity, Object showAction, Object timeoutAction) {
        return null;
    }
}
