// EffectRouter.refreshDot(), moved out of it: another version's notification-dot refresh (DeferredAction(SystemBroadcastComponent, 1/2), a form this version's DeferredAction lacks); nothing calls refreshDot (`grep -rn refreshDot src --include=*.java --include=*.kt` -> only its declaration), so it stays out of the build (left-out.txt).
package unnamed;

final class EffectRouterDotRefreshCopy {
    /**
     * Posts action 1 on the main thread when the dot setting is on and action 2 when it is off.
     * getClass on session throws at once if session is null.
     */
    public void refreshDot() {
        boolean booleanValue = ((Boolean) ((NotificationDotSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(NotificationDotSettings.class)).dotEnabled.getValue()).booleanValue();
        SystemBroadcastComponent sessionHolder = (SystemBroadcastComponent) this.session;
        if (booleanValue) {
            sessionHolder.getClass();
            ThreadUtils.runOnMainThread(new DeferredAction(sessionHolder, 1));
            return;
        }
        sessionHolder.getClass();
        ThreadUtils.runOnMainThread(new DeferredAction(sessionHolder, 2));
    }
}
