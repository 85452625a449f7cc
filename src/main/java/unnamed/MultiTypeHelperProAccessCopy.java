// Roles of MultiTypeHelper moved out of it (kind 1, the (FeatureFlag, EntitlementSource, Context) constructor with handle(ResultSink) and SinkHandler, went back): requestRewardedAccess(RewardRequest, RewardCallback) with kind 11, its (RewardFeature) constructor, and releaseRewardFlow(), another decompilation of TaggedHolder3.showRewardedDialog and releaseDialog (the same per-feature reward configs, strings and checks), so they stay out of the build (left-out.txt).
package unnamed;

final class MultiTypeHelperProAccessCopy {
    public MultiTypeHelper(RewardFeature feature) {
        this.kind = 11;
        // Only features of kind 1 are accepted; anything else throws.
        if (feature.kind != 1) {
            ErrorReporter.fail("Feature ", feature.name(), " is not a rewarded feature");
            throw null;
        }
        this.primary = feature;
    }

    public void requestRewardedAccess(RewardRequest request, RewardCallback callback) {
        Activity activity = (Activity) request.activity;
        // With no activity, nothing happens and the callback is never called.
        if (activity != null) {
            TaggedPair onResult = new TaggedPair(this, callback, false, 6);
            RewardedAccessFlow callbackHandler = (RewardedAccessFlow) this.secondary;
            // The flow is built once per helper and then reused. Later requests only swap in their
            // callback, so the onUseDefaults runnable of the first request stays in effect.
            if (callbackHandler == null) {
                RewardFeature feature = (RewardFeature) this.primary;
                TaskSpec featureConfig = feature.rewardConfig;
                if (featureConfig != null) {
                    RewardStore property = (RewardStore) featureConfig.payload;
                    FeatureKind factoryClass = (FeatureKind) featureConfig.target;
                    Runnable runnable = (Runnable) request.onUseDefaults;
                    RewardConfig config = null;
                    switch (factoryClass.code) {
                        case 3:
                            HidePagesAction hidePagesAction = new HidePagesAction(1);
                            RewardKey hidePagesKey = RewardKeys.HIDE_PAGES;
                            config = new RewardConfig(hidePagesKey, hidePagesAction, R.string.hide_pages_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.hide_pages_reward_success_message, R.string.hide_pages_reward_no_reward_message);
                            break;
                        case 4:
                            PrivatePagesAction privatePagesAction = new PrivatePagesAction(1);
                            RewardKey privatePagesKey = RewardKeys.PRIVATE_PAGES;
                            config = new RewardConfig(privatePagesKey, privatePagesAction, R.string.private_pages_reward_ready_message, R.string.private_pages_reward_success_title, R.string.private_pages_reward_success_message, R.string.private_pages_reward_no_reward_message);
                            break;
                        case 5:
                            // Cases 5 and 7 require onUseDefaults; without it they throw
                            // NullPointerException with this message.
                            Objects.requireNonNull(runnable, "UNLOCK_ANIMATION requires RequestContext.withOnUseDefaults(...)");
                            UnlockAnimationAction unlockAction = new UnlockAnimationAction(runnable);
                            RewardKey unlockKey = RewardKeys.UNLOCK_ANIMATION;
                            config = new RewardConfig(unlockKey, unlockAction, R.string.unlock_animation_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.unlock_animation_reward_success_message, R.string.unlock_animation_reward_no_reward_message);
                            break;
                        case 6:
                            CloudFontsAction cloudFontsAction = new CloudFontsAction(2);
                            RewardKey cloudFontsKey = RewardKeys.CLOUD_FONTS;
                            config = new RewardConfig(cloudFontsKey, cloudFontsAction, R.string.cloud_fonts_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.cloud_fonts_reward_success_message, R.string.cloud_fonts_reward_no_reward_message);
                            break;
                        case 7:
                            Objects.requireNonNull(runnable, "HOLO_PRO requires RequestContext.withOnUseDefaults(...)");
                            HoloProAction holoProAction = new HoloProAction(runnable);
                            RewardKey holoProKey = RewardKeys.HOLO_PRO;
                            config = new RewardConfig(holoProKey, holoProAction, R.string.holo_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.holo_pro_reward_success_message, R.string.holo_pro_reward_no_reward_message);
                            break;
                        case 8:
                            // Case 8 shares the HOLO_PRO key and messages with case 7 but uses a
                            // different action.
                            MotionHelper holoProDefaultAction = new MotionHelper(2);
                            RewardKey holoProDefaultKey = RewardKeys.HOLO_PRO;
                            config = new RewardConfig(holoProDefaultKey, holoProDefaultAction, R.string.holo_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.holo_pro_reward_success_message, R.string.holo_pro_reward_no_reward_message);
                            break;
                        // Any other code falls back to the edit-style reward.
                        default:
                            StyleAction styleAction = new StyleAction(1);
                            RewardKey styleKey = RewardKeys.EDIT_STYLE;
                            config = new RewardConfig(styleKey, styleAction, R.string.edit_customize_style_reward_ready_message, R.string.edit_customize_style_reward_success_title, R.string.edit_customize_style_reward_success_message, R.string.edit_customize_style_reward_no_reward_message);
                            break;
                    }
                    this.secondary = new RewardedAccessFlow(activity, property, config, onResult);
                } else {
                    // A feature without rewardConfig is rejected on every request, since no flow
                    // is ever stored for it.
                    throw new IllegalStateException("Feature " + feature.name() + " is not a rewarded feature");
                }
            } else {
                callbackHandler.callback = onResult;
            }
            RewardedAccessFlow flow = (RewardedAccessFlow) this.secondary;
            // An unavailable flow reports completion right away.
            if (flow.isAvailable()) {
                // While loading or showing, the request returns silently. The callback was already
                // replaced, so the running flow reports to the newest caller.
                if (!flow.loading && !flow.showing) {
                    flow.prepare();
                    DialogHolder current = flow.dialog;
                    // A dialog that is still showing blocks a second one; a stale, hidden dialog
                    // reference is dropped.
                    if (current == null || !((Dialog) current.dialog).isShowing()) {
                        DialogHolder dialog = flow.dialog;
                        if (dialog != null) {
                            flow.dialog = null;
                        }
                        // Reset before each show. releaseRewardFlow sets it to true just before it
                        // dismisses the dialog itself.
                        flow.dismissedByFlow = false;
                        TimeoutAction timeoutAction = null;
                        if (flow.hasTimeout()) {
                            timeoutAction = new TimeoutAction(flow, 0);
                        }
                        flow.logEvent("show", timeoutAction != null);
                        RewardConfig rewardConfig = flow.config;
                        Activity activity2 = flow.activity;
                        ShowAction showAction = new ShowAction(flow, timeoutAction, 0);
                        DialogHolder shown = ((RewardPresenter) rewardConfig.presenter).showDialog(activity2, showAction, timeoutAction);
                        flow.dialog = shown;
                        // If the presenter shows no dialog, the caller is told the flow finished.
                        if (shown == null) {
                            flow.callback.onFinished(flow);
                            return;
                        } else {
                            ((Dialog) shown.dialog).setOnDismissListener(new DismissHandler(flow, 1));
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            flow.callback.onFinished(flow);
            return;
        }
    }

    public void releaseRewardFlow() {
        RewardedAccessFlow flow = (RewardedAccessFlow) this.secondary;
        if (flow != null) {
            // Marked released before the pending callbacks and state are cleared. Afterwards
            // secondary is null, so the next request builds a new flow.
            flow.released = true;
            Handler handler = flow.handler;
            handler.removeCallbacks(flow.readyTask);
            handler.removeCallbacks(flow.timeoutTask);
            handler.removeCallbacks(flow.retryTask);
            flow.clearPending();
            flow.pendingAd = null;
            flow.loading = false;
            flow.showing = false;
            DialogHolder dialog = flow.dialog;
            if (dialog != null && ((Dialog) dialog.dialog).isShowing()) {
                // Set before dismiss(), which triggers the dismiss listener attached when the
                // dialog was shown.
                flow.dismissedByFlow = true;
                ((Dialog) flow.dialog.dialog).dismiss();
            }
            flow.dialog = null;
            this.secondary = null;
        }
    }

}
