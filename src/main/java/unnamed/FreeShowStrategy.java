package unnamed;

/**
 * Adds the state-specific steps of a touch request that PageManager.resolveRequestResult does not
 * decide itself: the risk steps of a state-4 request, the idle steps of a risk-0 state-3 request,
 * and every step of a state-5 request. Each appends to effects in the order they apply.
 */
public interface FreeShowStrategy {
    void collectRiskEffects(RequestState request, EffectList effects);

    void collectIdleEffects(RequestState request, EffectList effects);

    void collectShowEffects(RequestState request, EffectList effects);
}
