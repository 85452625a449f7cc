// Kind 10 of DispatchTask8.run, moved out of it: the people tile's delayed reload of ContactsPeopleLoader (another version's metro people-tile source, which nothing in this version builds: left out whole); `grep -rn "new DispatchTask8(10" src` -> ContactsPeopleLoader:23 only, so it stays out of the build (left-out.txt).
package unnamed;


final class DispatchTask8Kind10 {
		case 10:
			((ContactsPeopleLoader) target).reload();
			return;
}
