package unnamed;

import android.app.Activity;

// Stand-in for the rewarded-ad offer that would unlock cloud fonts for a while: no ad service is
// built, so no offer is shown and no reward is ever granted.
public final class CloudFontsAction implements RewardPresenter {
    public final int kind;

    public CloudFontsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public DialogHolder showDialog(Activity activity, Object showAction, Object timeoutAction) {
        return null;
    }
}
