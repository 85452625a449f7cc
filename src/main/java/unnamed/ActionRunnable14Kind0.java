// Kind 0 of ActionRunnable14, moved out of it: another version's drawer popup header re-entry animation (AppDrawerPanel.popupContainer, which this version's AppDrawerPanel lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionRunnable14Kind0 {
            case 0: {
                // Animate the header and its container back in while it is still attached
                final View linearLayoutCompat = (LinearLayoutCompat) this.target;
                final AppDrawerPanel appDrawerPanel = (AppDrawerPanel) this.payload;
                if (appDrawerPanel.popupContainer != null) {
                    ViewParent parent = linearLayoutCompat.getParent();
                    View popupContainer = appDrawerPanel.popupContainer;
                    // Animates only while the header is still inside a visible popup container.
                    // Otherwise nothing happens.
                    if (parent == popupContainer && popupContainer.getVisibility() == View.VISIBLE) {
                        linearLayoutCompat.setPivotX(this.value);
                        // Pivot Y sits on the top edge when flag is set and on the bottom edge
                        // otherwise.
                        linearLayoutCompat.setPivotY(this.flag ? 0.0F : linearLayoutCompat.getHeight());
                        appDrawerPanel.popupContainer.animate().setListener(null).alpha(1.0F).setDuration(165L)
                                .setInterpolator(InterpolatorFactory.getInterpolator(1.5F)).start();
                        linearLayoutCompat.animate().setListener(null).alpha(1.0F).translationY(0.0F).scaleX(1.0F)
                                .scaleY(1.0F).setDuration(165L).setInterpolator(InterpolatorFactory.getInterpolator(2.0F))
                                .start();
                    }
                }
                return;
            }
}
