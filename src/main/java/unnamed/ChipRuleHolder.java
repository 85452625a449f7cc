/*
 * A shared singleton lifecycle hook with priority 104 that always asks to be skipped. When
 * invoked, it turns MeasureState into ActionResult codes added to the sink.
 */
package unnamed;

public final class ChipRuleHolder implements LifecycleHook {
    public static final ChipRuleHolder INSTANCE = new ChipRuleHolder();

    @Override
    public final int getPriority() {
        return 104;
    }

    @Override
    public final boolean shouldSkip() {
        return true;
    }

    @Override
    public final void onStop(MeasureState state, TargetRegistry sink) {
        // Code 9 is always added, then 10 if toggled or 11 otherwise, so each stop adds exactly
        // two results.
        sink.add(new ActionResult(9, -1, null, false));
        if (state.toggled) {
            sink.add(new ActionResult(10, -1, null, false));
        } else {
            sink.add(new ActionResult(11, -1, null, false));
        }
    }

    @Override
    public final void onEnd(MeasureState state, TargetRegistry sink) {
        boolean ok = state.target.ready && state.target.valid;
        if (ok) {
            // Code 3 is added when the target is ready and valid and either no last value exists
            // or its value is not nearly equal to it; e.g. hasLastValue false always adds it.
            boolean closeEnough = state.hasLastValue && RangeUtils.nearlyEqual(state.target.value, state.lastValue);
            if (!closeEnough) {
                sink.add(new ActionResult(3, -1, null, false));
            }
        }
    }
}
