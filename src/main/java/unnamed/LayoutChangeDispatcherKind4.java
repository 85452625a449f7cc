// Kind 4 of LayoutChangeDispatcher, moved out of it: another version's layout-change refresh of a helper with update() (ViewHelper here is a static utility class with no such member, no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class LayoutChangeDispatcherKind4 {
			case 4: {
				((ViewHelper) target).update();
				break;
			}
}
