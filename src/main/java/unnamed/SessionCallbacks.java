package unnamed;

/**
 * What a rewarded-access dialog tells its caller: the reward was granted (the access session is
 * refreshed), the dialog was dismissed without it, or the flow resumed after the ad.
 */
public interface SessionCallbacks {
    void onSessionRefresh();

    void onDismiss();

    void onResumeFlow();
}
