// Kinds 12, 14, 16, 17 and 28 of DispatchTask8, moved out of it: another version's private-space drawer steps (kind 12 reads PrivateSpaceDrawer.avatarView/pendingUnlock/pendingLock, UserAvatarView and PrivateSpaceHelper; 14/16/17 call PrivateSpaceDrawer.showPage, which this version's single-panel drawer lacks; its own flow is PrivateSpaceTask/PrivateSpaceManager) and a settings-page opener (kind 28: LauncherSettings.startPage(SlotStore2, int)); nothing in this version builds these kinds (14 only through PrivateSpaceCallback, built only by kind 12), so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchTask8PrivateSpaceCopy {
		case 12:
			PrivateSpaceDrawer privateDrawer = (PrivateSpaceDrawer) target;
			UserAvatarView avatarView = privateDrawer.avatarView;
			privateDrawer.updateState(true);
			if (privateDrawer.pendingUnlock && PrivateSpaceHelper.getProfileState() != 2) {
				PrivateSpaceHelper.waitUntilAvailable(avatarView, new PrivateSpaceCallback(privateDrawer, 4), "PrivateSpaceDrawer");
			} else if (privateDrawer.pendingLock && PrivateSpaceHelper.getProfileState() != 1) {
				PrivateSpaceHelper.waitUntilUnavailable(avatarView, new PrivateSpaceCallback(privateDrawer, 5), "PrivateSpaceDrawer");
			}

			return;
		case 14: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 16: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 17: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 28:
			SlotStore2 slotStore2 = (SlotStore2) target;
			LauncherSettings.startPage(slotStore2, R.string.setting_home_options);
			return;
}
