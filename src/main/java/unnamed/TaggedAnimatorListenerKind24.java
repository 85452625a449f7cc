// Kind 24 of TaggedAnimatorListener (its onAnimationRepeat case), moved out of it: the step advance of AnimatedIndicatorState, the tree's copy of material's indeterminate progress-indicator animator delegate (material is served; IndicatorConfig here lacks colors/size), which nothing builds (`grep -rn "new AnimatedIndicatorState" src` -> nothing; left out whole with AnimationProperty, which only it builds); only it builds kind 24 (`grep -rn "new TaggedAnimatorListener(24" src` -> AnimatedIndicatorState.java:64), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedAnimatorListenerKind24 {
            case 24:
                super.onAnimationRepeat(animator);
                AnimatedIndicatorState animatedIndicatorState = (AnimatedIndicatorState) obj;
                // Wraps the step index. For example, with 4 steps, index 3 goes to 0.
                animatedIndicatorState.stepIndex = (animatedIndicatorState.stepIndex + 1) % animatedIndicatorState.config.colors.length;
                animatedIndicatorState.invalidated = true;
                return;
}
