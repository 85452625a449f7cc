// Kind 3 of ActionRunnable6, moved out of it: another version's classic-home append offer ("LegacyV2ClassicAppendOffer": reads ItemBuilder and ClassicHomeView.buildOfferDialog's offer state, which this version lacks); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind3 {
	void run() {
			switch (id) {
				case 3: {
					ClassicHomeView view = ((HostWrapper) target).homeView;
					ItemBuilder state2 = (ItemBuilder) payload;
					// Showing a dialog needs an attached window. A detached view, or one without a
					// window token, skips the offer.
					if (!view.isAttachedToWindow() || view.getWindowToken() == null) {
						return;
					}
					try {
						((LocalWindowManager) ((BaseLauncherActivity) view.presenter).getLauncherModel().windowManager)
								.addWindow(new WindowContainerChange(16, 10002, 1, new OverlayEvent(0, view.buildOfferDialog(state2))));
					} catch (RuntimeException exception) {
						// A failure to show the offer is logged and swallowed, not propagated.
						Logger5.logMessage("LegacyV2ClassicAppendOffer", "show failed: " + exception.getMessage(), false);
					}
					return;
				}
			}
	}
}
