/*
 * Value object for a connection route: an address, a proxy and a socket address. equals and
 * hashCode both use all three, and toString shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final AddressInfo address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(AddressInfo address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Route)) {
            return false;
        }
        Route r1 = (Route) obj;
        // address and proxy are compared with equals directly, so both must be non-null;
        // socketAddress goes through a null-tolerant comparison.
        return r1.address.equals(this.address) && r1.proxy.equals(this.proxy) && Logger5.equalsNullable(r1.socketAddress, this.socketAddress);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash with seed 17 (527 = 17 × 31), over address, proxy and
        // socket address in that order.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
