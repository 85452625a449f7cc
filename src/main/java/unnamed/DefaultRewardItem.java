/*
 * Implements the ads SDK RewardItem with a reward whose amount and type are both constants.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public final class DefaultRewardItem implements RewardItem
{
    @Override
    public final int getAmount() 
    {
        // Each reward counts as exactly one unit.
        return 1;
    }

    @Override
    public final String getType()
    {
        return "";
    }
}
