package com.lanravik.launcher.dna.user;

/**
 * Stand-in for the other version's user account service (sign-in, subscription plan, the
 * account's other devices, trial time): no account server is reached in this build, so nobody is
 * signed in and no other device is known. What the revenue page's broadcast tells (trial minutes,
 * product, pro state, expiry) is kept, but the pro state here grants nothing: whether the user is
 * pro is the entitlement record's answer (AppSettings.isPro).
 */
public final class UserAccount {
    private static final UserAccount INSTANCE = new UserAccount();

    private int trialMinutes;
    private String productId;
    private boolean pro;
    private long expiration;

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    public void setFreeTrial(int minutes) {
        trialMinutes = Math.max(0, minutes);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public boolean isSignedIn() {
        return false;
    }

    /** The plan the revenue page last reported. */
    public String getPlanId() {
        return productId;
    }

    public int getOtherDeviceCount() {
        return 0;
    }

    public int getTrialMinutesLeft() {
        return trialMinutes;
    }
}
