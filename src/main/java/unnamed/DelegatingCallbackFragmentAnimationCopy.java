// DelegatingCallback.onCancel, moved out of it: a copy of androidx.fragment DefaultSpecialEffectsController's animation-cancel listener (view, controller, AnimationInfo, operation) that reads the served fragment jar's package-private classes (DefaultSpecialEffectsController.AnimationInfo as AnimationEffectInfo, SpecialEffectsController.Operation as ViewRecord); nothing builds a DelegatingCallback as a cancel listener (its one builder, TaskRunnable8, hands it to Task.addOnCompleteListener), so it stays out of the build (left-out.txt).
final class DelegatingCallbackFragmentAnimationCopy {

    @Override
    public void onCancel() {
        View view = (View) this.first;
        DataSource effectsController = (DataSource) this.second;
        AnimationEffectInfo effectInfo = (AnimationEffectInfo) this.third;
        ViewRecord viewRecord = (ViewRecord) this.fourth;
        view.clearAnimation();
        effectsController.container.endViewTransition(view);
        effectInfo.completeEffect();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            viewRecord.toString();
        }
    }
}
