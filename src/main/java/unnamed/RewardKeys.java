package unnamed;

/**
 * The keys of the features a rewarded-access flow unlocks (MultiTypeHelper.requestRewardedAccess),
 * named as RewardAccess names the features, so a flow's unlock and counters are the feature's.
 */
public final class RewardKeys {
    public static final RewardKey HIDE_PAGES = new RewardKey(RewardAccess.hidePages.id);
    public static final RewardKey PRIVATE_PAGES = new RewardKey(RewardAccess.privatePages.id);
    public static final RewardKey UNLOCK_ANIMATION = new RewardKey(RewardAccess.unlockAnimation.id);
    public static final RewardKey CLOUD_FONTS = new RewardKey(RewardAccess.cloudFonts.id);
    public static final RewardKey HOLO_PRO = new RewardKey(RewardAccess.holoPro.id);
    public static final RewardKey EDIT_STYLE = new RewardKey(RewardAccess.editCustomizeStyle.id);

    private RewardKeys() {
    }
}
