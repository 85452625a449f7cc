package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Address;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RouteDatabase;

/**
 * The route selector state MiscTileHelper.findConnection walks: the proxies to try (the address's
 * own proxy, else what its ProxySelector picks, else a direct connection), the next proxy's index,
 * the socket addresses of the current proxy and the routes that failed before (tried last).
 */
public final class RouteSelectorState {
    public int b;
    public final Address c;
    public final ArrayList d = new ArrayList();
    public final RouteDatabase e;
    public final List<Proxy> f;
    public List<InetSocketAddress> g = Collections.emptyList();

    public RouteSelectorState(Address address, RouteDatabase routeDatabase, RealCall call) {
        this.c = address;
        this.e = routeDatabase;
        if (address.proxy() != null) {
            this.f = Collections.singletonList(address.proxy());
        } else {
            URI uri = address.url().uri();
            List<Proxy> selected = uri.getHost() == null ? null : address.proxySelector().select(uri);
            this.f = selected == null || selected.isEmpty()
                    ? Collections.singletonList(Proxy.NO_PROXY) : new ArrayList<>(selected);
        }
    }

    /** True while a proxy is left to try or a postponed route is waiting. */
    public boolean hasNext() {
        return this.b < this.f.size() || !this.d.isEmpty();
    }
}
