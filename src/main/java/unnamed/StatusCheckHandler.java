/*
 * Stateless lifecycle hook, shared through INSTANCE, that turns a MeasureState's status and key
 * into ActionResult entries added to a TargetRegistry at start, stop and end.
 */
package unnamed;

public final class StatusCheckHandler implements LifecycleHook {
    public static final StatusCheckHandler INSTANCE = new StatusCheckHandler();

    @Override // unnamed.LifecycleHook
    public final void onStart(MeasureState measureState, TargetRegistry targetRegistry) {
        ContactInfo2 contactInfo2 = measureState.status;
        // When the status is enabled, start adds a type-5 result, then the key's result, and skips
        // the mode checks.
        if (contactInfo2.enabled) {
            targetRegistry.add(new ActionResult(5, -1, null, false));
            targetRegistry.add(ActionResult.of(measureState.key));
            return;
        }
        // Mode 0 adds a type-6 result with the flag set, and mode 1 adds a type-7 result without
        // it. Any other mode, or no mode at all, adds nothing.
        if (contactInfo2.hasMode) {
            int i = contactInfo2.mode;
            if (i == 0) {
                targetRegistry.add(new ActionResult(6, -1, null, true));
            } else if (i == 1) {
                targetRegistry.add(new ActionResult(7, -1, null, false));
            }
        }
    }

    @Override // unnamed.LifecycleHook
    public final void onStop(MeasureState measureState, TargetRegistry targetRegistry) {
        // Stop adds the key's result whatever the status.
        targetRegistry.add(ActionResult.of(measureState.key));
    }

    @Override // unnamed.LifecycleHook
    public final void onEnd(MeasureState measureState, TargetRegistry targetRegistry) {
        ContactInfo2 contactInfo2 = measureState.status;
        // End adds the key's result only if the status is enabled or changed.
        if (contactInfo2.enabled || contactInfo2.changed) {
            targetRegistry.add(ActionResult.of(measureState.key));
        }
    }
}
