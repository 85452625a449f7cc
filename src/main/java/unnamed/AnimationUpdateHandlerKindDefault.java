// The default branch body of AnimationUpdateHandler.onAnimationUpdate, moved out of it: another version's background fade (reads ViewState.currentBackground, which this version's ViewState lacks); every built kind has its own case (OverlayView 1, FolderModule 2; 0 has a case), so it stays out of the build (left-out.txt); the default now just returns.
final class AnimationUpdateHandlerKindDefault {
                ViewState viewState = (ViewState)object2;
                IconBackground background = (IconBackground)object;
                // Skips updates once a different background is current, so a stale animator cannot
                // change the new one.
                if (!(viewState.currentBackground != background)) {
                    background.setAlpha((Integer)valueAnimator.getAnimatedValue());
                }
}
