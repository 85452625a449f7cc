/*
 * Passes the two item lists to the host's Q with this mode. It returns false without calling Q
 * when the host's w is set, mode is negative and d().P(-1, 0) returns true.
 */
package unnamed;

import java.util.ArrayList;

public final class FilterCallback implements if2 {
	public final int mode;
	public final kf2 host;

	public FilterCallback(kf2 host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final boolean a(ArrayList oldItems, ArrayList newItems) {
		kf2 host = this.host;
		we2 fragment = host.w;

		return (fragment == null || this.mode >= 0 || !fragment.d().P(-1, 0)) && host.Q(oldItems, newItems, this.mode, 1);
	}
}
