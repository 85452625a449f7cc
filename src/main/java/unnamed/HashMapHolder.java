package unnamed;

import java.util.HashMap;

public final class HashMapHolder {

	public final HashMap map;

	public static final DataFetcherFactory sharedInstance = new DataFetcherFactory(1);

	public HashMapHolder(int mode) {

		switch (mode) {
		case 1:
			this.map = new HashMap();
			new HashMap();
			break;
		default:
			this.map = new HashMap();
		}
	}
}
