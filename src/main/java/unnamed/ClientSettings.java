package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Settings handed to a client. Two roles share this type: the options of a play-services API
 * client (NO_OPTIONS when the API takes none; NullFieldsKey is an options value), and the host
 * name resolver of the HTTP client config (DEFAULT asks the system).
 */
public interface ClientSettings {
    /** Options of an API that takes none. */
    ClientSettings NO_OPTIONS = new ClientSettings() {
        @Override
        public String toString() {
            return "NoOptions";
        }
    };

    /** The system resolver. */
    ClientSettings DEFAULT = new ClientSettings() {
        @Override
        public String toString() {
            return "SystemDns";
        }
    };

    /** Resolves a host name to its addresses with the system resolver. */
    default List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(hostname));
            if (addresses.isEmpty()) {
                throw new UnknownHostException("No addresses for " + hostname);
            }
            return addresses;
        } catch (NullPointerException e) {
            UnknownHostException failure = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            failure.initCause(e);
            throw failure;
        }
    }
}
