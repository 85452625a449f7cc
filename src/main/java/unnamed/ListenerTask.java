package unnamed;

/**
 * First run's listener on the entitlement gate (SkinManager.listeners): each answer the gate
 * hands out is applied to the membership state.
 */
public final class ListenerTask implements ResultListener {
    public final EntitlementState state;

    public ListenerTask(EntitlementState state) {
        this.state = state;
    }

    @Override
    public final void onResult(CheckResult result) {
        state.onCheckResult(result);
    }
}
